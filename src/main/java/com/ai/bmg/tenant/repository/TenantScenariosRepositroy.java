/*
 * Spring Data repository for tenant-to-scenario link records, built on the project's
 * CustomRepository with Serializable as the id type.
 */
package com.ai.bmg.tenant.repository;

import com.ai.abc.jpa.repository.CustomRepository;
import com.ai.bmg.tenant.model.TenantScenarios;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TenantScenariosRepositroy extends CustomRepository<TenantScenarios,Serializable>{
	List<TenantScenarios> findByScenarioId(Long scenarioId);
	List<TenantScenarios> findByTenantId(Long tenantId);
	/**
	 * Native query that returns only the scenario ids linked to a tenant, not entities, with no
	 * status filter.
	 */
	@Query(value = "select SCENARIO_ID from BP_TENANT_SCENARIOS where TENANT_ID = :tenantId", nativeQuery = true)
	List<Long> findScenarioByTenantId(@Param("tenantId")Long tenantId);
	
	/**
	 * Native SELECT * mapped back to TenantScenarios, requiring both ids to match; the result is
	 * empty when no link exists.
	 */
	@Query(value = "SELECT *\n" + 
			"  FROM BP_TENANT_SCENARIOS \n" + 
			"  WHERE TENANT_ID=:tenantId\n" + 
			"  AND SCENARIO_ID = :scenarioId", nativeQuery = true)
	List<TenantScenarios> findByTenantIdScenarioId(@Param("tenantId")Long tenantId, @Param("scenarioId")Long scenarioId);
}
