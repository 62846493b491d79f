/*
 * The payment in progress (held by CommonApplicationManager; no field is read yet).
 */
package com.lanbetix.common.zennefen.domain

class PayEntity
