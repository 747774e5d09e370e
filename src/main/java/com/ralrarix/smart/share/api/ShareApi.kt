/*
 * Declares an empty interface that the share repository takes as its API dependency.
 */
package com.ralrarix.smart.share.api

interface ShareApi
