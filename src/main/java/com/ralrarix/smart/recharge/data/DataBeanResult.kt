/*
 * Parses an '&'-separated string of key=value pairs into a map.
 */
package com.ralrarix.smart.recharge.data

/**
 * Splits only at the first '=', so "a=1&b=&c" gives {a=1, b=""}; a repeated key keeps its last
 * value.
 */
fun String.toMap1(): Map<String, String> {
  val result = HashMap<String, String>()
  var length = this.length
  var start = 0
  while (start < length) {
    var end = this.indexOf('&', start)
    if (end == -1) {
      end = this.length
    }
    val str = this.substring(start, end)
    // A pair without '=' makes i -1 and is skipped.
    val i = str.indexOf('=')
    if (i != -1) {
      val k = str.substring(0, i)
      val v = str.substring(i + 1, str.length)
      result[k] = v
    }
    if (end == this.length) break
    start = end + 1
  }
  return result
}
