/*
 * Lists TenantEnvItem rows for a tenant environment id, an env spec id, or both together. Each
 * query is derived from its finder name and returns an empty list when nothing matches.
 */
package com.ai.bmg.tenant.repository;

import com.ai.abc.jpa.repository.CustomRepository;
import com.ai.bmg.tenant.model.TenantEnvItem;

import java.io.Serializable;
import java.util.List;

public interface TenantEnvItemRepository extends CustomRepository<TenantEnvItem, Serializable> {
    
    List<TenantEnvItem> findByTenantEnvId(Long tenantEnvId) throws Exception;
    
    List<TenantEnvItem> findByTenantEnvIdAndEnvSpecId(Long tenantEnvId, Long envSpecId) throws Exception;
    
    List<TenantEnvItem> findByEnvSpecId(Long envSpecId) throws Exception;
}
