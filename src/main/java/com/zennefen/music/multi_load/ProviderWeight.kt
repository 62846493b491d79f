/*
 * Gives each row entity an integer weight, implemented by the plate entities.
 */
package com.zennefen.music.multi_load

interface ProviderWeight {
    val weight: Int
}
