/*
 * Maps a BP_TENANT_CUST_PKG_IMPORT_LOG row that ties a log id to one package through
 * tenantPackageId. In the tests, package 300 has logs 310 and 311.
 */
package com.ai.bmg.tenant.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BP_TENANT_CUST_PKG_IMPORT_LOG")
public class TenantCustPkgImportLog {

    @Id
    private Long importLogId;

    private Long tenantPackageId;

    public Long getImportLogId() {
        return importLogId;
    }

    public void setImportLogId(Long importLogId) {
        this.importLogId = importLogId;
    }

    public Long getTenantPackageId() {
        return tenantPackageId;
    }

    public void setTenantPackageId(Long tenantPackageId) {
        this.tenantPackageId = tenantPackageId;
    }
}
