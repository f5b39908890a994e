// Stand-in for the SDK HTTP client's request annotations.
package com.bytedance.retrofit2.http

annotation class GET(val value: String)

annotation class Query(val value: String)

annotation class AddCommonParam
