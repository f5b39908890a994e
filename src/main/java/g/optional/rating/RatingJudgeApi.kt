/*
 * A GET of the judge path with type and scene as query parameters; Result carries the server's
 * code and message to n.
 */
package g.optional.rating

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query

interface RatingJudgeApi {
    @GET("/service/rating/judge/")
    fun judge(@Query("type") type: Int, @Query("scene") scene: Int): Call<Result>

    class Result(val code: Int, val message: String?)
}
