/*
 * Builds a JPA Criteria query over TenantCustImplPkg. A non-blank search string is matched as a
 * substring against name, artifactId, groupId and version, and these matches are ORed together.
 * That group is ANDed with dataStatus equal to "1", and results are ordered by latest doneDate
 * first.
 */
package com.ai.bmg.tenant.repository;

import com.ai.bmg.tenant.model.TenantCustImplPkg;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class TenantCustPkgRepositoryCustomImpl implements TenantCustPkgRepositoryCustom  {
    
    @PersistenceContext
    private EntityManager entityManager;
    
    @Override
    public List<TenantCustImplPkg> findBySearch(String search) throws Exception {
        CriteriaBuilder cb = entityManager.getCriteriaBuilder();
        CriteriaQuery<TenantCustImplPkg> query = cb.createQuery(TenantCustImplPkg.class);
        
        Root<TenantCustImplPkg> root = query.from(TenantCustImplPkg.class);
        List<Predicate> predicates = new ArrayList<>();
        
        List<Predicate> searchPredicates = new ArrayList<Predicate>();
        // A null or blank search adds no predicate, so every package with data status "1" is
        // returned. Otherwise the untrimmed text is wrapped in %, so "core" becomes "%core%". Any
        // % or _ typed by the user still acts as a wildcard.
        if (null != search && !search.trim().isEmpty()) {
            searchPredicates.add(
                cb.like(root.get("name"), "%" + search + "%"));
        }

        if (null != search && !search.trim().isEmpty()) {
            searchPredicates.add(
                cb.like(root.get("artifactId"), "%" + search + "%"));
        }
        
        if (null != search && !search.trim().isEmpty()) {
            searchPredicates.add(
                cb.like(root.get("groupId"), "%" + search + "%"));
        }
        
        if (null != search && !search.trim().isEmpty()) {
            searchPredicates.add(
                cb.like(root.get("version"), "%" + search + "%"));
        }

        // This guard is needed because cb.or with no operands yields a false predicate, which
        // would filter out every row.
        if(!CollectionUtils.isEmpty(searchPredicates)) {
            predicates.add(cb.or(searchPredicates.toArray(new Predicate[0]))); 
        }
        
        // This filter is added whether or not a search is given, so packages whose data status is
        // not "1" are always excluded.
        predicates.add(cb.equal(root.get("dataStatus"), "1"));
        
        query.where(cb.and(predicates.toArray(new Predicate[0])));
        
        // Descending order puts the package with the latest doneDate first.
        query.orderBy(cb.desc(root.get("doneDate")));
        
        TypedQuery<TenantCustImplPkg> queryResult = entityManager.createQuery(query);

        return queryResult.getResultList();
    }
}
