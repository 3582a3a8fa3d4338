/*
 * Finds a tenant's TenantEnv rows with a given integer status, or a single environment by its
 * code, which should match at most one row.
 */
package com.ai.bmg.tenant.repository;

import com.ai.abc.jpa.repository.CustomRepository;
import com.ai.bmg.tenant.model.TenantEnv;

import java.io.Serializable;
import java.util.List;

public interface TenantEnvRepository extends CustomRepository<TenantEnv, Serializable>{
    
    List<TenantEnv> findByTenantIdAndStatus(Long tenantId, int status) throws Exception;
    
    TenantEnv findByCode(String code) throws Exception;

}
