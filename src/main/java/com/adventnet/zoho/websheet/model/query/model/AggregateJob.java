/*
 * Holds the group-by criteria for an aggregation and gives the job value semantics. Equality
 * compares the lists element by element, and the hash adds up the element hashes, so equal jobs
 * always get equal hashes.
 */
package com.adventnet.zoho.websheet.model.query.model;

import java.util.List;

public class AggregateJob {
	/**
	 * Kept by reference, not copied, so the caller and addGroupByCriteria share one list; it must
	 * be mutable or add throws UnsupportedOperationException.
	 */
	private final List<GroupByCriteria> groupByCriterias;

	   public AggregateJob(List<GroupByCriteria> groupByCriterias) {
		   this.groupByCriterias = groupByCriterias;
	   }

	   public List<GroupByCriteria> getGroupByCriterias(){
		   return groupByCriterias;
	   }
	   
	   public void addGroupByCriteria(GroupByCriteria groupByCriteria) {
		   groupByCriterias.add(groupByCriteria);
	   }

	   @Override
	   public int hashCode() {
	        // Summing makes the hash independent of order: elements hashing to 3 and 5 give
	        // 37+3+5=45 whichever comes first.
	        int hash = 37;
	        for(GroupByCriteria groupByCriteria : getGroupByCriterias()){
	           hash += groupByCriteria.hashCode();
	        }
	        return hash;
	   }

	   @Override
	   public boolean equals(Object o) {
	       if (this == o) {
	           return true;
	       }
	       if (!(o instanceof AggregateJob)) {
	           return false;
	       }
	       AggregateJob aggregateJob = (AggregateJob) o;
	       
	       return  (groupByCriterias == null ? aggregateJob.groupByCriterias == null : groupByCriterias.equals(aggregateJob.groupByCriterias));

	   }
}
