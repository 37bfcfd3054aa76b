package com.altelor.alliance.query.builder

/**
 * Basic query builder props
 */
open class BaseQueryBuilder
