/*
 * One page of search results (the search screen reads no field of it yet).
 */
package com.lanbetix.common.zennefen.net.bean

class SearchDataEntiy
