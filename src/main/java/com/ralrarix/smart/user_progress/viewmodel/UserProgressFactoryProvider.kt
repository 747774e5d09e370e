/*
 * Builds a UserProgressViewModelFactory on each createFactory call: it creates the API service
 * from the shared HttpClient, passes it to UserProgressRepository.getInstance, and wraps the
 * resulting repository in the factory.
 */
package com.ralrarix.smart.user_progress.viewmodel

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.user_progress.api.UserProgressApi
import com.ralrarix.smart.user_progress.repository.UserProgressRepository

/**
 * UserProgress 模块 Factory 提供者
 */
object UserProgressFactoryProvider {

    private fun createApi(): UserProgressApi =
        HttpClient.instance.createColorService(UserProgressApi::class.java)

    private fun createRepository(): UserProgressRepository =
        UserProgressRepository.getInstance(createApi())

    fun createFactory(): UserProgressViewModelFactory =
        UserProgressViewModelFactory(createRepository())
}
