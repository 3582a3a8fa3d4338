/*
 * Searches TenantEnv with a JPA Criteria query. A non-blank term is matched as a substring against
 * name, code and description, and a match in any one of them is enough. Only rows whose dataStatus
 * is "1" qualify, and results are ordered by latest doneDate first.
 */
package com.ai.bmg.tenant.repository;

import com.ai.bmg.tenant.model.TenantEnv;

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
public class TenantEnvRepositoryCustomImpl implements TenantEnvRepositoryCustom {
    
    @PersistenceContext
    private EntityManager entityManager;
    
    @Override
    public List<TenantEnv> findBySearch(String search) throws Exception {
        CriteriaBuilder cb = entityManager.getCriteriaBuilder();
        CriteriaQuery<TenantEnv> query = cb.createQuery(TenantEnv.class);
        
        Root<TenantEnv> root = query.from(TenantEnv.class);
        List<Predicate> predicates = new ArrayList<>();
        
        List<Predicate> searchPredicates = new ArrayList<Predicate>();
        // A null or blank term adds no predicate, so every environment with data status "1" is
        // returned. Otherwise the untrimmed term "dev" becomes the pattern "%dev%".
        if (null != search && !search.trim().isEmpty()) {
            searchPredicates.add(
                cb.like(root.get("name"), "%" + search + "%"));
        }
        if (null != search && !search.trim().isEmpty()) {
            searchPredicates.add(
                cb.like(root.get("code"), "%" + search + "%"));
        }
       
        if (null != search && !search.trim().isEmpty()) {
            searchPredicates.add(
                cb.like(root.get("description"), "%" + search + "%"));
        }

        // Skipping the empty OR matters because cb.or with no operands is false and would hide
        // every environment.
        if(!CollectionUtils.isEmpty(searchPredicates)) {
            predicates.add(cb.or(searchPredicates.toArray(new Predicate[0]))); 
        }
        
        predicates.add(cb.equal(root.get("dataStatus"), "1"));
        
        query.where(cb.and(predicates.toArray(new Predicate[0])));
        
        // Descending order returns the environment with the latest doneDate first.
        query.orderBy(cb.desc(root.get("doneDate")));
        
        TypedQuery<TenantEnv> queryResult = entityManager.createQuery(query);

        return queryResult.getResultList();
    }

}
