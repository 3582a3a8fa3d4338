/*
 * Reads Tenant records by name, code, id or data status through derived finders. Native SQL over
 * BP_TENANT_CATALOG and BP_CATALOG_TENANTS links tenants to sec tenants in both directions and
 * fetches basic tenant details. A further native query finds the tenants that use a scenario.
 */
package com.ai.bmg.tenant.repository;

import com.ai.abc.jpa.repository.CustomRepository;
import com.ai.bmg.tenant.model.Tenant;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface TenantRepository extends CustomRepository<Tenant, Serializable> {
    
    List<Tenant> findByName(String name) throws Exception;
    
    List<Tenant> findByCode(String code) throws Exception;
    
    Tenant findByTenantId(Long tenantId) throws Exception;
    
    List<Tenant> findByDataStatus(String dataStatus) throws Exception;
    
    List<Tenant> findByDataStatusAndCreateDateBetween(String dataStatus, Date startDate, Date endDate) throws Exception;
    
    List<Tenant> findByTenantIdIn(List<Long> tenantIds) throws Exception;
    
    List<Tenant> findByCodeIsIn(List<String> codes) throws Exception;
    
    /**
     * Matches on code like findByCode but returns a single Tenant, so the call fails when more
     * than one row shares the code.
     */
    Tenant findTenantByCode(String code) throws Exception;
    
    List<Tenant> findTenantByTenantIdIn(List<Long> tenantIds) throws Exception;

    /**
     * Collects the SEC_TENANT_ID of every catalog whose member list contains the tenant. The ids
     * are typed BigDecimal here, unlike the Long list of the reverse query, so callers must
     * convert them.
     */
    @Query(value="select m.SEC_TENANT_ID from BP_TENANT_CATALOG m, BP_CATALOG_TENANTS n"
        + " where m.TENANT_CATALOG_ID = n.TENANT_CATALOG_ID and n.TENANT_ID = :tenantId", nativeQuery=true)
    List<BigDecimal> findSecTenantIdByTenantId(@Param("tenantId")Long tenantId) throws Exception;
    
    /**
     * Reverse direction: returns the tenant ids in all catalogs owned by the sec tenant. There is
     * no DISTINCT, so a tenant listed in two such catalogs appears twice.
     */
    @Query(value="select m.TENANT_ID from BP_CATALOG_TENANTS m, BP_TENANT_CATALOG n"
        + " where m.TENANT_CATALOG_ID = n.TENANT_CATALOG_ID and n.SEC_TENANT_ID = :secTenantId", nativeQuery=true)
    List<Long> findTenantIdsBySecTenantId(@Param("secTenantId")Long secTenantId) throws Exception;

    /**
     * The subquery limits members to catalogs owned by the sec tenant. The selected columns are
     * tenant id, code, name and catalog id.
     */
    @Query(value="select m.TENANT_ID,m.CODE,m.NAME, n.TENANT_CATALOG_ID from BP_TENANT m, BP_CATALOG_TENANTS n"
        + " where m.TENANT_ID = n.TENANT_ID and n.TENANT_CATALOG_ID in (select BP_TENANT_CATALOG.TENANT_CATALOG_ID "
        + "from BP_TENANT_CATALOG where SEC_TENANT_ID = :secTenantId )", nativeQuery=true)
    Object[] findTenantBasicInfosBySecTenantId(@Param("secTenantId")Long secTenantId) throws Exception;
    
    /**
     * Returns tenants linked to the scenario through BP_TENANT_SCENARIOS, each as {TENANT_ID,
     * NAME}. Because the link is tested with IN, a tenant linked more than once still yields one
     * row.
     */
    @Query(value="select TENANT_ID,NAME from BP_TENANT where TENANT_ID in ( "
        + " select TENANT_ID from BP_TENANT_SCENARIOS  where SCENARIO_ID = :scenarioId) ", nativeQuery=true)
    List<Object[]> findTenantUsedByScenarioId(@Param("scenarioId")Long scenarioId) throws Exception;

}
