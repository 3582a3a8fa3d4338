// Stand-in for the Oracle dialect while H2, in its Oracle mode, stands in for the Oracle database:
// H2 types COUNT(*) as BIGINT where Oracle gives NUMBER, so BIGINT results of native queries are
// read as BigDecimal, as Oracle's are.
package com.ai.bmg.tenant.standin;

import java.sql.Types;

import org.hibernate.dialect.H2Dialect;
import org.hibernate.type.StandardBasicTypes;

public class OracleNumberH2Dialect extends H2Dialect {

    public OracleNumberH2Dialect() {
        registerHibernateType(Types.BIGINT, StandardBasicTypes.BIG_DECIMAL.getName());
    }
}
