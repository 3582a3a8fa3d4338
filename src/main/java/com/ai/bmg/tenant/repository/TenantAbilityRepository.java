/*
 * Reads TenantAbility rows by tenant, ability and scenario ids, by status, or by creation-date
 * window. One native query joins every row to the codes of the records it references. Every method
 * declares throws Exception, so callers must handle it or rethrow it.
 */
package com.ai.bmg.tenant.repository;

import com.ai.abc.jpa.repository.CustomRepository;
import com.ai.bmg.tenant.model.TenantAbility;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TenantAbilityRepository extends CustomRepository<TenantAbility, Serializable> {
    
    List<TenantAbility> findByAbilityId(Long abilityId) throws Exception;
    
    List<TenantAbility> findByTenantId(Long tenantId) throws Exception;
    
    /**
     * Returns a single row, so if several rows share this tenant and ability pair the lookup fails
     * instead of picking one.
     */
    TenantAbility findByTenantIdAndAbilityId(Long tenantId, Long abilityId) throws Exception;
    
    TenantAbility findByTenantIdAndAbilityIdAndScenarioId(Long tenantId, Long abilityId, Long scenarioId) throws Exception;
    
    List<TenantAbility> findByTenantIdAndScenarioId(Long tenantId, Long scenarioId) throws Exception;
    
    List<TenantAbility> findByTenantIdAndDataStatus(Long tenantId, String dataStatus) throws Exception;
    
    TenantAbility findByTenantAbilityId(Long tenantAbilityId) throws Exception;
    
    List<TenantAbility> findByTenantIdIn(List<Long> tenantIds) throws Exception;
    
    List<TenantAbility> findByDataStatus(String dataStatus) throws Exception;
    
    List<TenantAbility> findByStatus(TenantAbility.Status status) throws Exception;
    
    /**
     * Between includes both endpoints, so rows created exactly at startDate or endDate are
     * returned.
     */
    List<TenantAbility> findByDataStatusAndCreateDateBetween(String dataStatus, Date startDate, Date endDate) throws Exception;
    
    /**
     * Left joins keep every tenant-ability row even when its tenant, ability, scenario or business
     * identifier is absent; the missing code is then null. Each Object[] holds decision content,
     * tenant code, ability code, scenario code and biz identifier code, in that order. A row with
     * several identifiers is repeated once per identifier.
     */
    @Query(value = " select t1.DECISION_CONTENT,t2.CODE as tenantCode,t3.CODE as abilityCode,t4.CODE as scenarioCode,t5.CODE as bizIdentifyCode "
        + " from BP_TENANT_ABILITY t1 "
        + "left join BP_TENANT t2 on t1.TENANT_ID = t2.TENANT_ID "
        + " left join BP_ABILITY t3 on t1.ABILITY_ID = t3.ABILITY_ID "
        + " left join BP_SCENARIO t4 on t1.SCENARIO_ID = t4.SCENARIO_ID "
        + " left join BP_BIZ_IDENTIFIER t5 on t1.TENANT_ABILITY_ID = t5.TENANT_ABILITY_ID ",nativeQuery=true)
    List<Object[]> findAllTenantAbilityInfoToRedis() throws Exception;
}
