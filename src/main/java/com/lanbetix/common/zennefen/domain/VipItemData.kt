/*
 * One membership package offered for purchase (the list screen reads no field of it yet).
 */
package com.lanbetix.common.zennefen.domain

class VipItemData
