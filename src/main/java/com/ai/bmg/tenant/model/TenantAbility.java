/*
 * Maps a BP_TENANT_ABILITY row that links a tenant to an ability within a scenario. The row also
 * holds a decisionContent string, a text dataStatus, an enum status and a creation date, and the
 * entity has accessors only.
 */
package com.ai.bmg.tenant.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BP_TENANT_ABILITY")
public class TenantAbility {

    /**
     * Stored as its ordinal.
     */
    public enum Status {
        /**
         * Ordinal storage makes INVALID 0 and VALID 1. Reordering or inserting constants would
         * change the meaning of rows already stored, and FinderJobsTest relies on finding link 502
         * by INVALID.
         */
        INVALID, VALID
    }

    /**
     * No generator is declared, so tenantAbilityId must be assigned before persisting.
     */
    @Id
    private Long tenantAbilityId;

    private Long tenantId;

    private Long abilityId;

    private Long scenarioId;

    private String decisionContent;

    /**
     * This flag varies independently of status. Link 502 has status INVALID, yet it is returned by
     * the dataStatus "1" date-range finder.
     */
    private String dataStatus;

    private Status status;

    /**
     * This is the field that findByDataStatusAndCreateDateBetween tests against its two inclusive
     * bounds.
     */
    private Date createDate;

    public Long getTenantAbilityId() {
        return tenantAbilityId;
    }

    public void setTenantAbilityId(Long tenantAbilityId) {
        this.tenantAbilityId = tenantAbilityId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getAbilityId() {
        return abilityId;
    }

    public void setAbilityId(Long abilityId) {
        this.abilityId = abilityId;
    }

    public Long getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public String getDecisionContent() {
        return decisionContent;
    }

    public void setDecisionContent(String decisionContent) {
        this.decisionContent = decisionContent;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
