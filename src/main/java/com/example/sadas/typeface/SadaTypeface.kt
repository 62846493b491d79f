package com.example.sadas.typeface

import android.graphics.Typeface

/**
 * The typeface of the reader's Uyghur text. No font file is given, so it is the platform's
 * default sans-serif, whose fallback fonts cover the Arabic script.
 */
val SADA_UY_TYPEFACE: Typeface = Typeface.DEFAULT
