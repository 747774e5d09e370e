/*
 * Declares FlutterApi, an interface with no members.
 */
package com.ralrarix.smart.flutter.repository.api

interface FlutterApi
