/*
 * Declares the free-text package search that TenantCustPkgRepositoryCustomImpl builds with the JPA
 * Criteria API.
 */
package com.ai.bmg.tenant.repository;

import com.ai.bmg.tenant.model.TenantCustImplPkg;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface TenantCustPkgRepositoryCustom {
    
    List<TenantCustImplPkg> findBySearch(String search) throws Exception;
}
