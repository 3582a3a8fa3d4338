/*
 * Declares hand-written tenant queries. These cover filtering by name and code within a list of
 * tenant ids, finding and deleting tenant abilities, grouping by ability, and lookups keyed by a
 * user id string. Most multi-row results come back as lists of maps rather than entities. Most
 * methods declare throws Exception, but the two name-and-code filters and the grouping query do
 * not.
 */
package com.ai.bmg.tenant.repository;

import com.ai.bmg.tenant.model.Tenant;
import com.ai.bmg.tenant.model.TenantAbility;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface TenantRepositoryCustom {

	List<Tenant> findByNameLikeAndCodeLikeAndTenantIdsIn(String name, String code, List<Long> tenantIds);
	
	TenantAbility  findTenantAbilityByTenantIdAndAbilityId(Long tenantId, Long abilityId) throws Exception;
	
	int deleteTenantAbilityByTenantAbilityId(Long tenantAbilityId) throws Exception;
	
	List<Tenant> findByNameLikeOrCodeLikeAndTenantIdsIn(String name, String code, List<Long> tenantIds);
    
    List<Map> findByDataStatusGroupByAbilityId();
    
    List<Map> findTenantByAbilityId(Long abilityId) throws Exception;
    
    /**
     * Takes a user id, as a String, and finds the tenants of that user's sec tenants.
     */
    List<Map> findTenantBySecTenantId(String userId) throws Exception;
    
    Long findSecTenantByUserId(String userId) throws Exception;
    
    List<Map> findTenantInfoBySecTenantId(String userId) throws Exception;
    
    String findUserTypeByUserId(String userId) throws Exception;
    
    List<Map> findTenantBasicInfosByTenantId(Long tenantId) throws Exception;
    
    List<Map> findTenantScenarioAbiList(Long tenantId, Long scenarioId) throws Exception;
	
}
