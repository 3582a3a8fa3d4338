/*
 * Runs tenant-related lookups through the injected JPA EntityManager. Criteria queries return
 * Tenant and TenantAbility entities. Native SQL over the BP_ and SEC_ tables returns either a
 * single value or a list of HashMaps with fixed key names. Native rows arrive as Object[] in
 * SELECT-list order, so each array index read below must match the column's position in its SQL
 * string. The EntityManager is the only state the methods share, so they can be called in any
 * order; the delete uses executeUpdate, which JPA allows only inside an active transaction.
 */
package com.ai.bmg.tenant.repository;

import com.ai.bmg.tenant.model.Tenant;
import com.ai.bmg.tenant.model.TenantAbility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Service;

/**
 * Spring bean supplying the query methods declared by TenantRepositoryCustom; each method is a
 * separate round trip to the database.
 */
@Service
public class TenantRepositoryCustomImpl implements TenantRepositoryCustom {

    /**
     * Injected by the container and used to create every query in this class.
     */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Each of name, code and ids adds a filter only when it is non-blank or non-empty, and all
     * filters are ANDed with the fixed status conditions. For example, name "%shop%", a null code
     * and an empty list give name LIKE '%shop%' AND dataStatus = '1' AND status = 1. Patterns are
     * passed to LIKE unchanged, so callers add any % wildcards themselves.
     */
    @Override
    public List<Tenant> findByNameLikeAndCodeLikeAndTenantIdsIn(String name, String code, List<Long> ids) {
        CriteriaBuilder cb = entityManager.getCriteriaBuilder();
        CriteriaQuery<Tenant> query = cb.createQuery(Tenant.class);
        Root<Tenant> root = query.from(Tenant.class);
        List<Predicate> predicates = new ArrayList<Predicate>();

        if (null != name && !name.trim().isEmpty()) {
            predicates.add(cb.like(root.get("name"), name));
        }

        if (null != code && !code.trim().isEmpty()) {
            predicates.add(cb.like(root.get("code"), code));
        }

        if (null != ids && ids.size() > 0) {
            predicates.add(root.get("tenantId").in(ids));
        }
        // These two conditions always apply, whatever filters were supplied: dataStatus is
        // compared to the string "1" and status to the number 1.
        predicates.add(cb.equal(root.get("dataStatus"), "1"));
        predicates.add(cb.equal(root.get("status"), 1));
        query.where(cb.and(predicates.toArray(new Predicate[0])));
        // Newest doneDate first.
        query.orderBy(cb.desc(root.get("doneDate")));
        TypedQuery<Tenant> queryResult = entityManager.createQuery(query);
        return queryResult.getResultList();
    }

    /**
     * Both ids must match. getSingleResult throws NoResultException when no row matches and
     * NonUniqueResultException when several rows match; it never returns null.
     */
    @Override
    public TenantAbility findTenantAbilityByTenantIdAndAbilityId(Long tenantId, Long abilityId) {
        CriteriaBuilder cb = entityManager.getCriteriaBuilder();
        CriteriaQuery<TenantAbility> query = cb.createQuery(TenantAbility.class);
        Root<TenantAbility> root = query.from(TenantAbility.class);
        List<Predicate> predicates = new ArrayList<Predicate>();
        predicates.add(cb.equal(root.get("tenantId"), tenantId));
        predicates.add(cb.equal(root.get("abilityId"), abilityId));
        query.where(cb.and(predicates.toArray(new Predicate[0])));
        TypedQuery<TenantAbility> queryResult = entityManager.createQuery(query);
        return queryResult.getSingleResult();
    }

    @Override
    public int deleteTenantAbilityByTenantAbilityId(Long tenantAbilityId) throws Exception {
        // The id is written into the SQL text. The delete goes straight to the table, bypassing
        // the persistence context, and returns the number of rows removed.
        String sql = "delete from BP_TENANT_ABILITY t where t.TENANT_ABILITY_ID = " + tenantAbilityId;
        return entityManager.createNativeQuery(sql).executeUpdate();
    }

    /**
     * Name and code form a single OR group, for example (name LIKE '%a%' OR code LIKE '%b%'). That
     * group is added only when name is non-blank; code is never checked on its own. The ids
     * filter, the status filters and the ordering match the method above.
     */
    @Override
    public List<Tenant> findByNameLikeOrCodeLikeAndTenantIdsIn(String name, String code, List<Long> ids) {

        CriteriaBuilder cb = entityManager.getCriteriaBuilder();
        CriteriaQuery<Tenant> query = cb.createQuery(Tenant.class);
        Root<Tenant> root = query.from(Tenant.class);
        List<Predicate> predicates = new ArrayList<Predicate>();

        if (null != name && !name.trim().isEmpty()) {
            predicates.add(cb.or(cb.like(root.get("name"), name), cb.like(root.get("code"), code)));
        }

        if (null != ids && ids.size() > 0) {
            predicates.add(root.get("tenantId").in(ids));
        }
        predicates.add(cb.equal(root.get("dataStatus"), "1"));
        predicates.add(cb.equal(root.get("status"), 1));
        query.where(cb.and(predicates.toArray(new Predicate[0])));
        query.orderBy(cb.desc(root.get("doneDate")));
        TypedQuery<Tenant> queryResult = entityManager.createQuery(query);
        return queryResult.getResultList();
    }

    /**
     * Lists abilities with a count of tenant-ability links, most-used first. The subquery counts,
     * per ability, the rows in which the link, its tenant and its ability all have data_status 1.
     * The outer join on n drops every ability that has no such link.
     */
    @Override
    public List<Map> findByDataStatusGroupByAbilityId() {
        String sql = "SELECT m.ability_id,m.code,m.name,m.source,m.status,m.version,m.op_id,m.data_status,m.done_date,n.counts from bp_ability m ,(  SELECT count(*) counts,t1.ability_id from bp_tenant_ability t1,bp_tenant t2,bp_ability t3  WHERE t1.tenant_id = t2.tenant_id AND t1.ability_id = t3.ability_id AND t1.data_status = 1 AND t2.data_status = 1 AND t3.data_status = 1 GROUP BY t1.ability_id ORDER BY counts desc )n WHERE m.ability_id = n.ability_id ORDER BY n.counts desc ";
        // Numeric columns come back as BigDecimal, which the casts below rely on.
        List list = entityManager.createNativeQuery(sql).getResultList();
        List<Map> retList = new ArrayList<Map>();
        if (null != list && list.size() > 0) {
            for (Object obj : list) {
                if (obj instanceof Object[]) {
                    Object[] arr = (Object[]) obj;
                    Map map = new HashMap<>();
                    // Null columns are left out of the map. The source column is stored under
                    // ABILITY_TYPE and data_status under DATE_STATUS.
                    if (arr[0] != null)
                        map.put("ABILITY_ID", ((BigDecimal) arr[0]).longValue());
                    if (arr[1] != null)
                        map.put("ABILITY_CODE", arr[1].toString());
                    if (arr[2] != null)
                        map.put("ABILITY_NAME", arr[2].toString());
                    if (arr[3] != null)
                        map.put("ABILITY_TYPE", ((BigDecimal) arr[3]).longValue());
                    if (arr[4] != null)
                        map.put("STATUS", ((BigDecimal) arr[4]).longValue());
                    if (arr[5] != null)
                        map.put("VERSION", arr[5].toString());
                    if (arr[6] != null)
                        map.put("OPID", arr[6].toString());
                    if (arr[7] != null)
                        map.put("DATE_STATUS", arr[7].toString());
                    if (arr[8] != null)
                        map.put("DONE_DATE", arr[8].toString());
                    if (arr[9] != null)
                        map.put("COUNTS", ((BigDecimal) arr[9]).longValue());
                    retList.add(map);
                }
            }
        }
        return retList;
    }

    /**
     * Returns tenant ids visible to the user in two parts. The first part lists tenants in
     * catalogs owned by any of the user's security tenants, where the catalog has DATA_STATUS '1'.
     * The second part lists the user's security tenant ids themselves. UNION ALL keeps duplicates,
     * so an id that appears in both parts is returned twice.
     */
    @Override
    public List<Map> findTenantBySecTenantId(String userId) throws Exception {
        String sql = "SELECT bt.TENANT_ID FROM BP_TENANT bt WHERE bt.TENANT_ID IN (SELECT ct.TENANT_ID FROM BP_CATALOG_TENANTS ct WHERE ct.TENANT_CATALOG_ID IN(SELECT tc.TENANT_CATALOG_ID FROM BP_TENANT_CATALOG tc WHERE tc.SEC_TENANT_ID IN (SELECT SEC_TENANT_ID FROM SEC_TENANT_USER_RELA WHERE USER_ID=?1) AND tc.DATA_STATUS='1' )) UNION ALL SELECT SEC_TENANT_ID FROM SEC_TENANT_USER_RELA WHERE USER_ID=?1";
        List resultList = entityManager.createNativeQuery(sql).setParameter(1, userId).getResultList();
        List<Map> retList = new ArrayList<Map>();
        if (null != resultList && resultList.size() > 0) {
            for (Object obj : resultList) {
                Map map = new HashMap<>();
                // A one-column native query yields bare values rather than Object[], so each value
                // is stored unchanged.
                map.put("tenantId", obj);
                retList.add(map);
            }
        }
        return retList;
    }

    /**
     * Reads TENANT_ID from SEC_TENANT_USER_RELA, not SEC_TENANT_ID. The id keeps whatever numeric
     * type the driver returns.
     */
    @Override
    public List<Map> findTenantInfoBySecTenantId(String userId) throws Exception {
        String sql = "SELECT TENANT_ID,CODE FROM BP_TENANT WHERE TENANT_ID IN (SELECT TENANT_ID FROM SEC_TENANT_USER_RELA WHERE USER_ID=?1) ";
        List resultList = entityManager.createNativeQuery(sql).setParameter(1, userId).getResultList();
        List<Map> retList = new ArrayList<Map>();
        if (null != resultList && resultList.size() > 0) {
            for (Object obj : resultList) {
                if (obj instanceof Object[]) {
                    Object[] arr = (Object[]) obj;
                    Map map = new HashMap<>();
                    if (arr[0] != null)
                        map.put("tenantId", arr[0]);
                    if (arr[1] != null)
                        map.put("code", arr[1].toString());
                    retList.add(map);
                }
            }
        }
        return retList;
    }

    /**
     * Returns every tenant linked to the ability, with no status filter. The id is converted from
     * BigDecimal to long.
     */
    @Override
    public List<Map> findTenantByAbilityId(Long abilityId) throws Exception {
        String sql = "select  t.tenant_id,t.name from bp_tenant t where t.tenant_id in  (select ta.tenant_id from bp_tenant_ability ta  where ta.ability_id = ?1 )";

        Query query = entityManager.createNativeQuery(sql).setParameter(1, abilityId);
        List resultList = query.getResultList();
        List<Map> retList = new ArrayList<Map>();
        if (null != resultList && resultList.size() > 0) {
            for (Object obj : resultList) {
                if (obj instanceof Object[]) {
                    Object[] arr = (Object[]) obj;
                    Map map = new HashMap<>();
                    if (arr[0] != null)
                        map.put("TENANT_ID", ((BigDecimal) arr[0]).longValue());
                    if (arr[1] != null)
                        map.put("NAME", arr[1].toString());
                    retList.add(map);
                }
            }
        }
        return retList;
    }

    /**
     * Returns the first USER_TYPE as text, or null when the user has no row. A SQL NULL value
     * becomes the text "null" through String.valueOf.
     */
    @Override
    public String findUserTypeByUserId(String userId) throws Exception {
        String sql = "SELECT USER_TYPE FROM SEC_USER WHERE USER_ID=?1";
        List resultList = entityManager.createNativeQuery(sql).setParameter(1, userId).getResultList();
        if (resultList.size() > 0) {
            return String.valueOf(resultList.get(0));
        }
        return null;
    }

    /**
     * Returns the first security tenant id, or null when the user has none. The value is parsed
     * through its string form, so any numeric column type works, but a SQL NULL becomes "null" and
     * Long.valueOf then throws NumberFormatException.
     */
    @Override
    public Long findSecTenantByUserId(String userId) throws Exception {
        String sql = "SELECT SEC_TENANT_ID FROM SEC_TENANT_USER_RELA WHERE USER_ID=?1";
        List resultList = entityManager.createNativeQuery(sql).setParameter(1, userId).getResultList();
        if (resultList.size() > 0) {
            return Long.valueOf(String.valueOf(resultList.get(0)));
        }
        return null;
    }

    /**
     * Turns tenant-to-catalog links into catalog tree nodes. A null tenantId returns the links of
     * every tenant.
     */
    @Override
    public List<Map> findTenantBasicInfosByTenantId(Long tenantId) throws Exception {
        StringBuilder sql = new StringBuilder("select m.TENANT_ID, m.CODE, m.NAME, n.TENANT_CATALOG_ID from BP_TENANT m,BP_CATALOG_TENANTS n where m.TENANT_ID = n.TENANT_ID");
        if (null != tenantId)
            sql.append(" and m.TENANT_ID = ").append(tenantId);
        Query query = entityManager.createNativeQuery(sql.toString());
        List resultList = query.getResultList();
        List<Map> retList = new ArrayList<Map>();
        if (null != resultList && resultList.size() > 0) {
            for (Object obj : resultList) {
                if (obj instanceof Object[]) {
                    Object[] arr = (Object[]) obj;
                    Map map = new HashMap<>();
                    // Rows without a catalog id are skipped. A tenant node's id gets a "T" prefix
                    // (tenant 42 becomes "T42") and catalogType "0", and the code is stored under
                    // both catalogCode and tenantCode.
                    if (null != arr[3]) {
                        map.put("catalogId", "T" + arr[0]);
                        map.put("catalogCode", arr[1]);
                        map.put("catalogName", arr[2]);
                        map.put("parentCatalogId", arr[3].toString());
                        map.put("catalogType", "0");
                        map.put("tenantCode", arr[1]);
                        retList.add(map);
                    }
                }
            }
        }
        return retList;
    }

    /**
     * Flattens tenant, scenario and ability chains into one map per ability. Tenants,
     * tenant-scenario links and scenarios must have status '1'; abilities must have data_status
     * '1' and status '2'.
     */
    @Override
    public List<Map> findTenantScenarioAbiList(Long tenantId, Long scenarioId) throws Exception {
        String sql = "select a.code   as tenant_code,\n" +
                "       a.name        as tenant_name,\n" +
                "       c.code        as scenario_code,\n" +
                "       c.name        as scenario_name,\n" +
                "       e.code        as ability_code,\n" +
                "       e.name        as ability_name\n" +
                "  from bp_tenant a\n" +
                "  join bp_tenant_scenarios b\n" +
                "    on a.tenant_id = b.tenant_id\n" +
                "  join bp_scenario c\n" +
                "    on b.scenario_id = c.scenario_id\n" +
                "  join bp_scenario_ability d\n" +
                "    on c.scenario_id = d.scenario_id\n" +
                "  join bp_ability e\n" +
                "    on d.ability_id = e.ability_id\n" +
                " where a.status = '1'\n" +
                "   and b.status = '1'\n" +
                "   and c.status = '1'\n" +
                "   and e.data_status = '1'\n" +
                "   and e.status = '2'";

        // Both ids must be non-null for either filter to apply; with only one of them given, the
        // full list is returned.
        if (null != tenantId && null != scenarioId)
            sql = sql + " and a.tenant_id = " + tenantId + " and c.scenario_id = " + scenarioId;

        Query query = entityManager.createNativeQuery(sql);
        List resultList = query.getResultList();
        List<Map> retList = new ArrayList<Map>();
        if (null != resultList && resultList.size() > 0) {
            for (Object obj : resultList) {
                if (obj instanceof Object[]) {
                    Object[] arr = (Object[]) obj;
                    Map map = new HashMap<>();
                    // Only rows with a non-null scenario name (column 3) are kept. Every column is
                    // cast to String, and the other columns may still be null.
                    if (null != arr[3]) {
                        map.put("TENANT_CODE", null != arr[0] ? (String) arr[0] : null);
                        map.put("TENANT_NAME", null != arr[1] ? (String) arr[1] : null);
                        map.put("SCENARIO_CODE", null != arr[2] ? (String) arr[2] : null);
                        map.put("SCENARIO_NAME", null != arr[3] ? (String) arr[3] : null);
                        map.put("ABILITY_CODE", null != arr[4] ? (String) arr[4] : null);
                        map.put("ABILITY_NAME", null != arr[5] ? (String) arr[5] : null);
                        retList.add(map);
                    }
                }
            }
        }
        return retList;
    }
}
