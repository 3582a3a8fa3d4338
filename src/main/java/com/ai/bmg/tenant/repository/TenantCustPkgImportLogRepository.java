/*
 * Lists the import log entries recorded for one tenant package id, using a query derived from the
 * finder's name.
 */
package com.ai.bmg.tenant.repository;

import com.ai.abc.jpa.repository.CustomRepository;
import com.ai.bmg.tenant.model.TenantCustPkgImportLog;

import java.io.Serializable;
import java.util.List;

public interface TenantCustPkgImportLogRepository extends CustomRepository<TenantCustPkgImportLog, Serializable> {
    
    List<TenantCustPkgImportLog> findByTenantPackageId(Long tenantPackageId) throws Exception;
}
