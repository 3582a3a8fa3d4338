/*
 * Maps a BP_TENANT_SCENARIOS row that links a tenant to a scenario with an int status. Tenant 1
 * has link 1000 to scenario 100 and link 1001 to scenario 101.
 */
package com.ai.bmg.tenant.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BP_TENANT_SCENARIOS")
public class TenantScenarios {

    /**
     * No generator is declared, so tenantScenariosId must be set before persisting.
     */
    @Id
    private Long tenantScenariosId;

    private Long tenantId;

    private Long scenarioId;

    /**
     * This is a primitive, so it reads 0 until set.
     */
    private int status;

    public Long getTenantScenariosId() {
        return tenantScenariosId;
    }

    public void setTenantScenariosId(Long tenantScenariosId) {
        this.tenantScenariosId = tenantScenariosId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
