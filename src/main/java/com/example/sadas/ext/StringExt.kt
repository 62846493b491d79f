package com.example.sadas.ext

/**
 * True when the text holds an Arabic-script letter, the script Uighur is written in.
 */
fun String.containsUighur(): Boolean = any { it in '\u0600'..'\u06FF' || it in '\uFB50'..'\uFDFF' || it in '\uFE70'..'\uFEFC' }

@JvmName("containsUighurOf")
fun containsUighur(text: String): Boolean = text.containsUighur()
