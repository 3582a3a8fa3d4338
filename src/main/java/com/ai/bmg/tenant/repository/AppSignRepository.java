/*
 * Declares lookups of AppSign records by app id, tenant code, sign type or data status, each query
 * following its method name.
 */
package com.ai.bmg.tenant.repository;

import com.ai.abc.jpa.repository.CustomRepository;
import com.ai.bmg.tenant.model.AppSign;

import java.io.Serializable;
import java.util.List;

public interface AppSignRepository extends CustomRepository<AppSign, Serializable> {

    AppSign findByAppId(Long appId);

    List<AppSign> findByTenantCode(String tenantCode);
    
    /**
     * In a derived Like query the argument is the whole pattern, so callers must supply any %
     * wildcards themselves.
     */
    List<AppSign> findByTenantCodeLike(String tenantCode);
    
    List<AppSign> findBySignType(String signType);
    
    List<AppSign> findBySignTypeAndTenantCodeLike(String signType, String tenantCode);
    
    List<AppSign> findByDataStatus(String dataStatus);
}
