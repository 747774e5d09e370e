/*
 * Wraps a single paramId, which may be null.
 */
package com.ralrarix.smart.billcenter.data

data class ReqIdParam(val paramId: String?)
