/*
 * Finds TenantCustImplPkg records by a list of tenant ids, by one code, or by a list of codes. The
 * single-code finder expects at most one match.
 */
package com.ai.bmg.tenant.repository;

import com.ai.abc.jpa.repository.CustomRepository;
import com.ai.bmg.tenant.model.TenantCustImplPkg;

import java.io.Serializable;
import java.util.List;

public interface TenantCustPkgRepository  extends CustomRepository<TenantCustImplPkg, Serializable> {
    
    List<TenantCustImplPkg> findByTenantIdIn(List<Long> tenantIds) throws Exception;
    
    TenantCustImplPkg findByCode(String code) throws Exception;
    
    List<TenantCustImplPkg> findByCodeIsIn(List<String> codes) throws Exception;
}
