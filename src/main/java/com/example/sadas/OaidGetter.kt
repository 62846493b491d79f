package com.example.sadas

import com.example.sadas.utils.LogHelper
import com.example.sadas.utils.SADA_OAID
import com.example.sadas.utils.putSpValue
import com.github.gzuliyujiang.oaid.IGetter

/**
 * Receives the device's OAID and stores it under SADA_OAID, where store.getOAID() reads it;
 * without one the stored value stays as it was.
 */
fun oaidGetter(): IGetter = object : IGetter {
    override fun onOAIDGetComplete(result: String) {
        putSpValue(SADA_OAID, result)
    }

    override fun onOAIDGetError(error: Exception) {
        LogHelper.e("oaid: ${error.message}")
    }
}
