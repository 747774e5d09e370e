/*
 * Exposes the address endpoints of SettingApi as suspend calls that each return a Result. Every
 * call runs inside safeApiCall and passes the raw API response through a helper inherited from
 * BaseRepository. The list and lookup calls use executeResponse and yield a list of addresses or
 * regions. The two save calls use executeResponseWithBase and yield the whole
 * BaseResponse<Boolean>. One shared instance is handed out through obtain.
 */
package com.ralrarix.smart.buyer.setting.account

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.base.network.models.Result
import com.ralrarix.smart.buyer.setting.api.SettingApi
import com.ralrarix.smart.buyer.setting.data.AddressBeanResult
import com.ralrarix.smart.buyer.setting.data.AddressParam
import com.ralrarix.smart.buyer.setting.data.AddressParamRequest
import com.ralrarix.smart.buyer.setting.data.VenderAddress

import java.util.ArrayList

class AddressRepository(val api: SettingApi) : BaseRepository() {

    suspend fun getVenderAddresses(): Result<ArrayList<VenderAddress>> =
        safeApiCall {
            executeResponse(api.listVenderAddress())
        }


    suspend fun getAddressBeans(): Result<ArrayList<AddressBeanResult>> =
        safeApiCall {
            executeResponse(api.getAllCountryDistrict())
        }

    /**
     * Fetches the regions that match the given parameter, such as the children of a parent code,
     * for step-by-step region picking.
     */
    suspend fun queryAddresses(param: AddressParam): Result<ArrayList<AddressBeanResult>> =
        safeApiCall {
            executeResponse(api.getNationByParentCode(param))
        }


    /**
     * Returns the full BaseResponse rather than only the Boolean, so callers can read more than
     * the success flag.
     */
    suspend fun addAddress(addressParam: AddressParamRequest): Result<BaseResponse<Boolean>> =
        safeApiCall {
            executeResponseWithBase(api.updateVenderAddress(addressParam))
        }

    suspend fun updateAddress(addressParam: AddressParamRequest): Result<BaseResponse<Boolean>> =
        safeApiCall {
            executeResponseWithBase(api.saveVenderAddress(addressParam))
        }


    companion object {

        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without taking the lock.
         */
        @Volatile
        private var instance: AddressRepository? = null

        /**
         * Uses double-checked locking, so only the first call's api is used and any api passed
         * later is ignored.
         */
        fun obtain(api: SettingApi): AddressRepository {
            return instance ?: synchronized(this) {
                instance ?: AddressRepository(api).also { instance = it }
            }
        }
    }
}
