/*
 * Declares the free-text environment search that TenantEnvRepositoryCustomImpl builds with the JPA
 * Criteria API.
 */
package com.ai.bmg.tenant.repository;

import com.ai.bmg.tenant.model.TenantEnv;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface TenantEnvRepositoryCustom {
    List<TenantEnv> findBySearch(String search) throws Exception;

}
