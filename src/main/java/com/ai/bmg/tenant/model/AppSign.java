/*
 * Maps one row of the BP_APP_SIGN table to a JPA entity that only carries values through its
 * getters and setters.
 */
package com.ai.bmg.tenant.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BP_APP_SIGN")
public class AppSign {

    /**
     * No generator is declared, so a caller must assign appSignId before the row is persisted.
     */
    @Id
    private Long appSignId;

    private Long appId;

    private String tenantCode;

    private String signType;

    /**
     * This is a text flag kept apart from the lookups. Sign 3 has dataStatus "0" in
     * FinderJobsTest, yet it is also returned by tenant code and by sign type, so other finders do
     * not filter on it.
     */
    private String dataStatus;

    public Long getAppSignId() {
        return appSignId;
    }

    public void setAppSignId(Long appSignId) {
        this.appSignId = appSignId;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }
}
