/*
 * Row models that carry no data: each only marks which header, footer or section row a list shows.
 */
package com.lanbetix.common.zennefen.domain

class HeaderContent
class FooterContent
class HistoryListData
class SearchRecommendListData
class SuggestListData
class SearchTopListData
class MeContent
class HotListData
class NewListData
