/*
 * Runs the repositories' hand-written queries against the fixture rows in a full Spring Boot
 * context and asserts exact results. Results are compared in order through inOrder where order
 * matters, and as sets elsewhere, with a size check when a set could hide duplicates. Native rows
 * come back as Object[] or as Map keyed by column label, with numbers as BigDecimal or Long
 * depending on the query, so expected values use those same types. FinderJobsTest shares these
 * rows; only the delete test changes them, and it runs in a transaction that is rolled back.
 */
package com.ai.bmg.tenant;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.bmg.tenant.model.Tenant;
import com.ai.bmg.tenant.model.TenantCustImplPkg;
import com.ai.bmg.tenant.model.TenantEnv;
import com.ai.bmg.tenant.repository.TenantAbilityRepository;
import com.ai.bmg.tenant.repository.TenantCustPkgRepositoryCustom;
import com.ai.bmg.tenant.repository.TenantEnvRepositoryCustom;
import com.ai.bmg.tenant.repository.TenantRepository;
import com.ai.bmg.tenant.repository.TenantRepositoryCustom;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.transaction.annotation.Transactional;

/**
 * The @Query methods and the @Service custom implementations, on the rows of data.sql.
 */
@SpringBootTest
class CustomQueryJobsTest {

    @Autowired
    private TenantAbilityRepository tenantAbilities;
    @Autowired
    private TenantCustPkgRepositoryCustom packages;
    @Autowired
    private TenantEnvRepositoryCustom envs;
    @Autowired
    private TenantRepository tenants;
    @Autowired
    private TenantRepositoryCustom tenantsCustom;

    /**
     * This keeps the row order, so assertEquals on the result also checks sorting, unlike the
     * Set-based checks.
     */
    private static <T> List<Long> inOrder(List<T> rows, Function<T, Long> id) {
        return rows.stream().map(id).collect(Collectors.toList());
    }

    private static List<Long> tenantIds(List<Tenant> rows) {
        return inOrder(rows, Tenant::getTenantId);
    }

    /**
     * Map.get yields null for a missing key, so a renamed column label shows up as null entries
     * and a failed equality rather than as an exception.
     */
    private static List<Object> column(List<Map> rows, String key) {
        return rows.stream().map(row -> row.get(key)).collect(Collectors.toList());
    }

    @Test
    void exportsTenantAbilitiesWithTheirCodes() throws Exception {
        // Each row is an Object[]. Wrapping it in a List gives content-based equals, which
        // contains needs, because arrays compare by identity.
        List<List<Object>> rows = tenantAbilities.findAllTenantAbilityInfoToRedis().stream()
            .map(Arrays::asList).collect(Collectors.toList());
        assertEquals(8, rows.size());
        // The same first four values come back once with BIZ_A and once with BIZ_B, so rows are
        // not distinct on those columns. A null in the last column still yields a row.
        assertTrue(rows.contains(Arrays.asList("rule-a", "T001", "ABI_PAY", "SC_RETAIL", "BIZ_A")));
        assertTrue(rows.contains(Arrays.asList("rule-a", "T001", "ABI_PAY", "SC_RETAIL", "BIZ_B")));
        assertTrue(rows.contains(Arrays.asList("rule-g", "T002", "ABI_OLD", "SC_WHOLE", null)));
    }

    @Test
    void searchesCustomPackages() throws Exception {
        // The expected list is packages 301 then 300. Package 302, which also belongs to tenant 1,
        // never appears, even when no term is given.
        List<Long> active = List.of(301L, 300L);
        assertEquals(active, inOrder(packages.findBySearch("core"), TenantCustImplPkg::getTenantPackageId));
        // A null or whitespace-only term applies no term filter and returns the same list as a
        // term that matches both packages.
        assertEquals(active, inOrder(packages.findBySearch(null), TenantCustImplPkg::getTenantPackageId));
        assertEquals(active, inOrder(packages.findBySearch("  "), TenantCustImplPkg::getTenantPackageId));
        assertEquals(List.of(301L), inOrder(packages.findBySearch("com.shop"), TenantCustImplPkg::getTenantPackageId));
        assertEquals(List.of(300L), inOrder(packages.findBySearch("1.0"), TenantCustImplPkg::getTenantPackageId));
        assertTrue(packages.findBySearch("core-old").isEmpty());
    }

    @Test
    void searchesEnvironments() throws Exception {
        List<Long> active = List.of(401L, 400L);
        assertEquals(active, inOrder(envs.findBySearch("box"), TenantEnv::getTenantEnvId));
        assertEquals(active, inOrder(envs.findBySearch(null), TenantEnv::getTenantEnvId));
        assertEquals(List.of(400L), inOrder(envs.findBySearch("Dev"), TenantEnv::getTenantEnvId));
        // ENV_UAT is environment 401's code in FinderJobsTest, so the search term reaches the code
        // column.
        assertEquals(List.of(401L), inOrder(envs.findBySearch("ENV_UAT"), TenantEnv::getTenantEnvId));
        assertTrue(envs.findBySearch("retired").isEmpty());
    }

    @Test
    void relatesTenantsAndSecTenantsThroughCatalogs() throws Exception {
        // Native numeric columns arrive as BigDecimal, and BigDecimal.equals also compares scale,
        // so the expected values are built from ints with scale 0.
        assertEquals(List.of(new BigDecimal(900), new BigDecimal(901)), tenants.findSecTenantIdByTenantId(2L));
        // Tenant 3 is included here, although findTenantBySecTenantId leaves it out, so this query
        // does not apply that catalog's data-status filter.
        assertEquals(Set.of(1L, 2L, 3L), Set.copyOf(tenants.findTenantIdsBySecTenantId(900L)));
        // The result is an Object[] whose elements are Object[] rows. The fourth value, 701, also
        // appears as a String parentCatalogId of tenant 2 in listsCatalogNodesOfTenant.
        Object[] rows = tenants.findTenantBasicInfosBySecTenantId(901L);
        assertEquals(1, rows.length);
        assertArrayEquals(new Object[] {new BigDecimal(2), "T002", "Beta Shop", new BigDecimal(701)}, (Object[]) rows[0]);
    }

    @Test
    void listsTenantsUsingScenario() throws Exception {
        List<Object[]> rows = tenants.findTenantUsedByScenarioId(100L);
        assertEquals(Set.of(List.of(new BigDecimal(1), "Alpha Bank"), List.of(new BigDecimal(2), "Beta Shop")),
            rows.stream().map(Arrays::asList).collect(Collectors.toSet()));
        // The set comparison collapses duplicates, so this size check catches a tenant listed
        // twice.
        assertEquals(2, rows.size());
    }

    @Test
    void searchesTenantsByNameAndCode() {
        // Tenant 2 is in the id list, but Beta Shop fails %Bank%, which leaves only tenant 1.
        assertEquals(List.of(1L), tenantIds(tenantsCustom.findByNameLikeAndCodeLikeAndTenantIdsIn("%Bank%", "T00%", List.of(1L, 2L))));
        // Alpha has no wildcard, so it cannot match Alpha Bank. Code T002 matches tenant 2, and
        // tenant 1 is outside the id list anyway.
        assertEquals(List.of(2L), tenantIds(tenantsCustom.findByNameLikeOrCodeLikeAndTenantIdsIn("Alpha", "T002", List.of(2L, 3L))));
    }

    @Test
    void andSearchPassesPatternsUnchangedAndSkipsBlankFilters() {
        // A Bank pattern without % matches only a name equal to Bank, which shows that patterns
        // are passed on without added wildcards.
        assertTrue(tenantsCustom.findByNameLikeAndCodeLikeAndTenantIdsIn("Bank", null, null).isEmpty());
        // A whitespace code and an empty id list are skipped rather than matched. The result is
        // every active tenant, with 2 before 1.
        assertEquals(List.of(2L, 1L), tenantIds(tenantsCustom.findByNameLikeAndCodeLikeAndTenantIdsIn(null, " ", List.of())));
        // An empty name is skipped just like null.
        assertEquals(List.of(2L), tenantIds(tenantsCustom.findByNameLikeAndCodeLikeAndTenantIdsIn("", "T002", null)));
        // Tenant 3 has status 0 and tenant 4 dataStatus "0".
        assertTrue(tenantsCustom.findByNameLikeAndCodeLikeAndTenantIdsIn(null, null, List.of(3L, 4L)).isEmpty());
    }

    @Test
    void orSearchFiltersByNameOrCodeOnlyWhenNameIsGiven() {
        // The name pattern matches tenant 1 and the code matches tenant 2, and the two are joined
        // by OR.
        assertEquals(List.of(2L, 1L), tenantIds(tenantsCustom.findByNameLikeOrCodeLikeAndTenantIdsIn("Alpha%", "T002", null)));
        // With a blank name the code T002 is ignored as well, so both active tenants come back.
        assertEquals(List.of(2L, 1L), tenantIds(tenantsCustom.findByNameLikeOrCodeLikeAndTenantIdsIn(" ", "T002", null)));
        // When the name is given, a code that matches nothing does not narrow the OR.
        assertEquals(List.of(1L), tenantIds(tenantsCustom.findByNameLikeOrCodeLikeAndTenantIdsIn("Alpha%", "none", null)));
    }

    @Test
    @Transactional
    void readsAndDeletesOneTenantAbility() throws Exception {
        assertEquals(501L, tenantsCustom.findTenantAbilityByTenantIdAndAbilityId(2L, 10L).getTenantAbilityId());
        // The delete returns the affected row count: 1 the first time, and 0 once the row is gone
        // within the same transaction.
        assertEquals(1, tenantsCustom.deleteTenantAbilityByTenantAbilityId(501L));
        assertEquals(0, tenantsCustom.deleteTenantAbilityByTenantAbilityId(501L));
        // Only links 500 and 501 use ability 10, so tenant 3 has none. This finder throws on no
        // row, unlike the derived single-result finders, which return null.
        assertThrows(EmptyResultDataAccessException.class, () -> tenantsCustom.findTenantAbilityByTenantIdAndAbilityId(3L, 10L));
    }

    @Test
    void ranksAbilitiesByActiveTenantLinks() {
        List<Map> ranking = tenantsCustom.findByDataStatusGroupByAbilityId();
        // Ability 11 is linked to tenants 1, 2 and 4, yet it counts 1, so only links that pass the
        // query's filters are counted. The order 10 then 11 is asserted.
        assertEquals(List.of(10L, 11L), column(ranking, "ABILITY_ID"));
        assertEquals(List.of(2L, 1L), column(ranking, "COUNTS"));
        Map first = ranking.get(0);
        assertEquals("ABI_PAY", first.get("ABILITY_CODE"));
        assertEquals("Payment", first.get("ABILITY_NAME"));
        // Numbers in these Map rows are Long, not BigDecimal, and the keys are the query's column
        // labels exactly as spelled.
        assertEquals(1L, first.get("ABILITY_TYPE"));
        assertEquals(2L, first.get("STATUS"));
        assertEquals("1.0", first.get("VERSION"));
        assertEquals("99", first.get("OPID"));
        assertEquals("1", first.get("DATE_STATUS"));
        // Comparing a string prefix keeps the check independent of the time part and of the
        // concrete date type.
        assertTrue(first.get("DONE_DATE").toString().startsWith("2026-01-01"));
    }

    @Test
    void listsTenantsOfAbility() throws Exception {
        List<Map> rows = tenantsCustom.findTenantByAbilityId(11L);
        assertEquals(Set.of(1L, 2L, 4L), Set.copyOf(column(rows, "TENANT_ID")));
        // Map equality means each row carries exactly TENANT_ID and NAME. Tenant 4 appears
        // although its dataStatus is "0", so no tenant status filter applies here.
        assertTrue(rows.contains(Map.of("TENANT_ID", 4L, "NAME", "Delta Bank")));
    }

    /**
     * User 7's tenant list includes 900, the sec tenant id itself. Its ids are compared through
     * Number.longValue, so the check does not depend on their numeric type.
     */
    @Test
    void resolvesUsersTenantsSecTenantAndType() throws Exception {
        // Tenant 3 sits in a catalog of sec tenant 900 whose data status is "0".
        assertEquals(List.of(1L, 2L, 900L), column(tenantsCustom.findTenantBySecTenantId("7"), "tenantId").stream()
            .map(id -> ((Number) id).longValue()).sorted().collect(Collectors.toList()));
        // For the same user, the tenant info query keeps only tenant 1, with a BigDecimal id and
        // lower-camel keys.
        assertEquals(List.of(Map.of("tenantId", new BigDecimal(1), "code", "T001")), tenantsCustom.findTenantInfoBySecTenantId("7"));
        assertEquals(900L, tenantsCustom.findSecTenantByUserId("7"));
        assertEquals("OPERATOR", tenantsCustom.findUserTypeByUserId("8"));
        // For an unknown user, both lookups give null rather than throwing.
        assertNull(tenantsCustom.findSecTenantByUserId("9"));
        assertNull(tenantsCustom.findUserTypeByUserId("9"));
    }

    @Test
    void listsCatalogNodesOfTenant() throws Exception {
        // Tenant 2 yields two nodes, one under each parent catalog, 700 and 701, and these ids
        // come back as Strings.
        List<Map> nodes = tenantsCustom.findTenantBasicInfosByTenantId(2L);
        assertEquals(Set.of("700", "701"), Set.copyOf(column(nodes, "parentCatalogId")));
        Map node = nodes.get(0);
        assertEquals("T2", node.get("catalogId"));
        assertEquals("T002", node.get("catalogCode"));
        assertEquals("Beta Shop", node.get("catalogName"));
        assertEquals("0", node.get("catalogType"));
        assertEquals("T002", node.get("tenantCode"));
        // A null tenant id drops the tenant filter and yields catalog ids T1, T2 and T3.
        assertEquals(Set.of("T1", "T2", "T3"), Set.copyOf(column(tenantsCustom.findTenantBasicInfosByTenantId(null), "catalogId")));
    }

    /**
     * Map equality pins each row to exactly these six keys. For tenant 1 in scenario 101, only the
     * ABI_PAY row remains.
     */
    @Test
    void listsScenariosOfTenantWithAbilities() throws Exception {
        // Ability 12 of scenario 101 has data status "0".
        assertEquals(List.of(Map.of("TENANT_CODE", "T001", "TENANT_NAME", "Alpha Bank", "SCENARIO_CODE", "SC_WHOLE",
            "SCENARIO_NAME", "Wholesale", "ABILITY_CODE", "ABI_PAY", "ABILITY_NAME", "Payment")),
            tenantsCustom.findTenantScenarioAbiList(1L, 101L));
    }

    @Test
    void scenarioListFiltersOnlyWhenBothIdsAreGiven() throws Exception {
        List<Map> all = tenantsCustom.findTenantScenarioAbiList(1L, null);
        // Without a scenario id the tenant id is ignored too, giving five rows that span T001 and
        // T002.
        assertEquals(5, all.size());
        assertEquals(Set.of("T001", "T002"), Set.copyOf(column(all, "TENANT_CODE")));
        // A scenario id given alone likewise applies neither filter and also returns five rows.
        assertEquals(5, tenantsCustom.findTenantScenarioAbiList(null, 100L).size());
    }
}
