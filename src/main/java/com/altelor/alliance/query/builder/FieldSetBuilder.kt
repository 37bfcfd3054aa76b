package com.altelor.alliance.query.builder

/**
 * Holds an ordered set of query field names
 */

class FieldSetBuilder:BaseQueryBuilder(){
    /**
     * LinkedHashSet keeps the order names were added and drops duplicates.
     */
    private var fieldSet = LinkedHashSet<String>()
}
