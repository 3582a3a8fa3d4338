/*
 * Exercises the derived query methods of the repository interfaces against the same fixture rows
 * as CustomQueryJobsTest, reading only. Multi-row results are reduced to id sets through ids, so
 * neither order nor duplicates are checked, and single-row finders are checked through one field
 * of the returned entity. These finders add no data-status filter, so inactive rows such as tenant
 * 4 come back. The last test pins the single-result contract: null when no row matches, and an
 * exception when several do.
 */
package com.ai.bmg.tenant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.bmg.tenant.model.AppSign;
import com.ai.bmg.tenant.model.ObjectKeep;
import com.ai.bmg.tenant.model.Tenant;
import com.ai.bmg.tenant.model.TenantAbility;
import com.ai.bmg.tenant.model.TenantCustImplPkg;
import com.ai.bmg.tenant.model.TenantCustPkgImportLog;
import com.ai.bmg.tenant.model.TenantEnv;
import com.ai.bmg.tenant.model.TenantEnvItem;
import com.ai.bmg.tenant.model.TenantScenarios;
import com.ai.bmg.tenant.repository.AppSignRepository;
import com.ai.bmg.tenant.repository.ObjectKeepRepository;
import com.ai.bmg.tenant.repository.TenantAbilityRepository;
import com.ai.bmg.tenant.repository.TenantCustPkgImportLogRepository;
import com.ai.bmg.tenant.repository.TenantCustPkgRepository;
import com.ai.bmg.tenant.repository.TenantEnvItemRepository;
import com.ai.bmg.tenant.repository.TenantEnvRepository;
import com.ai.bmg.tenant.repository.TenantRepository;
import com.ai.bmg.tenant.repository.TenantScenariosRepositroy;

import java.sql.Date;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.NonUniqueResultException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.dao.IncorrectResultSizeDataAccessException;

/**
 * The derived finders of the repository interfaces, on the rows of data.sql.
 */
@SpringBootTest
class FinderJobsTest {

    @Autowired
    private AppSignRepository appSigns;
    @Autowired
    private ObjectKeepRepository objectKeeps;
    @Autowired
    private TenantAbilityRepository tenantAbilities;
    @Autowired
    private TenantCustPkgImportLogRepository importLogs;
    @Autowired
    private TenantCustPkgRepository packages;
    @Autowired
    private TenantEnvItemRepository envItems;
    @Autowired
    private TenantEnvRepository envs;
    @Autowired
    private TenantRepository tenants;
    @Autowired
    private TenantScenariosRepositroy tenantScenarios;

    /**
     * Collecting to a Set makes the checks ignore order, and it would also hide a duplicated row.
     */
    static <T> Set<Long> ids(Collection<T> rows, Function<T, Long> id) {
        return rows.stream().map(id).collect(Collectors.toSet());
    }

    @Test
    void looksUpAppSignatures() {
        assertEquals(2L, appSigns.findByAppId(51L).getAppSignId());
        assertEquals(Set.of(1L, 3L), ids(appSigns.findByTenantCode("T001"), AppSign::getAppSignId));
        // Like patterns are used as given, so the caller supplies the wildcard: %2 matches tenant
        // codes ending in 2.
        assertEquals(Set.of(2L, 4L), ids(appSigns.findByTenantCodeLike("%2"), AppSign::getAppSignId));
        assertEquals(Set.of(2L, 3L), ids(appSigns.findBySignType("MD5"), AppSign::getAppSignId));
        assertEquals(Set.of(4L), ids(appSigns.findBySignTypeAndTenantCodeLike("RSA", "%2"), AppSign::getAppSignId));
        // Sign 3 has dataStatus "0" but is also returned for T001 and MD5, so lookups on other
        // fields do not exclude it.
        assertEquals(Set.of(3L), ids(appSigns.findByDataStatus("0"), AppSign::getAppSignId));
    }

    @Test
    void looksUpKeptObjects() {
        // This findById returns the entity itself rather than an Optional.
        assertEquals("T002", objectKeeps.findById(2L).getObjectCode());
        assertEquals(Set.of(1L), ids(objectKeeps.findByObjectTypeAndObjectIdAndAndCreateOpId("TENANT", 1L, "7"), ObjectKeep::getId));
        assertEquals(Set.of(1L, 2L), ids(objectKeeps.findByObjectTypeAndObjectCodeLikeAndCreateOpId("TENANT", "T%", "7"), ObjectKeep::getId));
        assertEquals(Set.of(3L), ids(objectKeeps.findByObjectCodeLikeAndCreateOpId("%PAY", "7"), ObjectKeep::getId));
        assertEquals(Set.of(4L), ids(objectKeeps.findByObjectTypeAndCreateOpId("TENANT", "8"), ObjectKeep::getId));
        assertEquals(Set.of(1L, 2L, 3L), ids(objectKeeps.findByCreateOpId("7"), ObjectKeep::getId));
        // Id 10 has no matching row and is simply absent from the result.
        assertEquals(Set.of(1L), ids(objectKeeps.findByCreateOpIdAndObjectTypeAndObjectIdIn("7", "TENANT", List.of(1L, 10L)), ObjectKeep::getId));
    }

    @Test
    void looksUpTenantAbilities() throws Exception {
        Function<TenantAbility, Long> id = TenantAbility::getTenantAbilityId;
        // Ability 10 is linked to tenant 1 through 500 and to tenant 2 through 501.
        assertEquals(Set.of(500L, 501L), ids(tenantAbilities.findByAbilityId(10L), id));
        assertEquals(Set.of(500L, 502L, 504L), ids(tenantAbilities.findByTenantId(1L), id));
        assertEquals(502L, tenantAbilities.findByTenantIdAndAbilityId(1L, 11L).getTenantAbilityId());
        assertEquals(506L, tenantAbilities.findByTenantIdAndAbilityIdAndScenarioId(2L, 12L, 101L).getTenantAbilityId());
        // Of tenant 1's links, 504 lies outside scenario 100.
        assertEquals(Set.of(500L, 502L), ids(tenantAbilities.findByTenantIdAndScenarioId(1L, 100L), id));
        assertEquals(Set.of(505L), ids(tenantAbilities.findByTenantIdAndDataStatus(2L, "0"), id));
        assertEquals(4L, tenantAbilities.findByTenantAbilityId(503L).getTenantId());
        // The findByTenantAbilityId check shows that tenant 4 owns 503, which leaves the other
        // three links to tenant 2.
        assertEquals(Set.of(501L, 503L, 505L, 506L), ids(tenantAbilities.findByTenantIdIn(List.of(2L, 4L)), id));
        assertEquals(Set.of(504L, 505L), ids(tenantAbilities.findByDataStatus("0"), id));
        // The enum is bound by its ordinal, so INVALID queries the stored value 0.
        assertEquals(Set.of(502L), ids(tenantAbilities.findByStatus(TenantAbility.Status.INVALID), id));
        // BETWEEN includes both bounds. Link 502 qualifies even though it is INVALID, because this
        // finder tests dataStatus, not status.
        assertEquals(Set.of(501L, 502L, 503L), ids(tenantAbilities.findByDataStatusAndCreateDateBetween("1",
            Date.valueOf("2026-02-15"), Date.valueOf("2026-04-15")), id));
    }

    @Test
    void readsImportLogOfPackage() throws Exception {
        assertEquals(Set.of(310L, 311L), ids(importLogs.findByTenantPackageId(300L), TenantCustPkgImportLog::getImportLogId));
        // An unknown package yields an empty list, not null.
        assertTrue(importLogs.findByTenantPackageId(999L).isEmpty());
    }

    @Test
    void looksUpCustomPackages() throws Exception {
        assertEquals(Set.of(300L, 302L), ids(packages.findByTenantIdIn(List.of(1L)), TenantCustImplPkg::getTenantPackageId));
        assertEquals(301L, packages.findByCode("PKG_B").getTenantPackageId());
        // PKG_A and PKG_B each match exactly one package, 300 and 301 respectively.
        assertEquals(Set.of(300L, 301L), ids(packages.findByCodeIsIn(List.of("PKG_A", "PKG_B")), TenantCustImplPkg::getTenantPackageId));
    }

    @Test
    void looksUpEnvironmentItems() throws Exception {
        assertEquals(Set.of(410L, 411L), ids(envItems.findByTenantEnvId(400L), TenantEnvItem::getTenantEnvItemId));
        assertEquals(Set.of(410L), ids(envItems.findByTenantEnvIdAndEnvSpecId(400L, 20L), TenantEnvItem::getTenantEnvItemId));
        // Spec 20 is shared by two environments' items: 410 of environment 400, and 412.
        assertEquals(Set.of(410L, 412L), ids(envItems.findByEnvSpecId(20L), TenantEnvItem::getTenantEnvItemId));
    }

    @Test
    void looksUpEnvironments() throws Exception {
        assertEquals(Set.of(400L), ids(envs.findByTenantIdAndStatus(1L, 1), TenantEnv::getTenantEnvId));
        assertEquals(401L, envs.findByCode("ENV_UAT").getTenantEnvId());
    }

    @Test
    void looksUpTenants() throws Exception {
        assertEquals(Set.of(2L), ids(tenants.findByName("Beta Shop"), Tenant::getTenantId));
        // findByCode returns a collection, whereas findTenantByCode returns a single entity.
        assertEquals(Set.of(3L), ids(tenants.findByCode("T003"), Tenant::getTenantId));
        assertEquals("Delta Bank", tenants.findByTenantId(4L).getName());
        assertEquals(Set.of(4L), ids(tenants.findByDataStatus("0"), Tenant::getTenantId));
        // Both date bounds are inclusive, and tenants 1 and 2 have dataStatus "1" and a creation
        // date inside this window.
        assertEquals(Set.of(1L, 2L), ids(tenants.findByDataStatusAndCreateDateBetween("1",
            Date.valueOf("2026-01-10"), Date.valueOf("2026-02-10")), Tenant::getTenantId));
        assertEquals(Set.of(1L, 3L), ids(tenants.findByTenantIdIn(List.of(1L, 3L)), Tenant::getTenantId));
        // T004 is returned although tenant 4 is inactive, because derived finders add no status
        // filter.
        assertEquals(Set.of(2L, 4L), ids(tenants.findByCodeIsIn(List.of("T002", "T004")), Tenant::getTenantId));
        assertEquals(2L, tenants.findTenantByCode("T002").getTenantId());
        assertEquals(Set.of(2L, 3L), ids(tenants.findTenantByTenantIdIn(List.of(2L, 3L)), Tenant::getTenantId));
    }

    @Test
    void looksUpTenantScenarioLinks() {
        assertEquals(Set.of(1000L, 1002L), ids(tenantScenarios.findByScenarioId(100L), TenantScenarios::getTenantScenariosId));
        assertEquals(Set.of(1000L, 1001L), ids(tenantScenarios.findByTenantId(1L), TenantScenarios::getTenantScenariosId));
        // This returns scenario ids rather than link entities, and they are compared as a list, so
        // 100 before 101 is asserted.
        assertEquals(List.of(100L, 101L), tenantScenarios.findScenarioByTenantId(1L));
        assertEquals(Set.of(1001L), ids(tenantScenarios.findByTenantIdScenarioId(1L, 101L), TenantScenarios::getTenantScenariosId));
    }

    @Test
    void singleResultFindersGiveNullWhenAbsentAndThrowWhenNotUnique() throws Exception {
        // When no row matches, the single-result finders return null rather than throwing.
        assertNull(appSigns.findByAppId(99L));
        assertNull(tenants.findTenantByCode("T999"));
        // App 53 has more than one sign, and Spring translates the resulting JPA exception into
        // IncorrectResultSizeDataAccessException.
        assertThrows(IncorrectResultSizeDataAccessException.class, () -> appSigns.findByAppId(53L));
        // findByCode declares its exceptions, so Spring leaves JPA's exception untranslated.
        assertThrows(NonUniqueResultException.class, () -> packages.findByCode("PKG_D"));
    }
}
