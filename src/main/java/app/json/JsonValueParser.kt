/*
 * Reads the lexer's next token code and maps it: 1 and 0 give i(true) and i(false), 6 goes to
 * O.k_2.a with the scope, 8 calls h(), and any other code is reported, then throws.
 */
package app.json

import kotlinx.serialization.json.JsonElement

suspend fun O.k_2.parseValue(scope: DeepRecursiveScope<Unit, JsonElement>): JsonElement {

    val lexer = d as W2.v_2

    val token = lexer.y()

    return when (token.toInt()) {
        1 -> i(true)

        0 -> i(false)

        6 -> O.k_2.a(this, scope) as JsonElement

        8 -> h()

        else -> {
            W2.v_2.p(lexer, "Can't begin reading element, unexpected token", 0, null, 6)
            throw NullPointerException()
        }
    }
}
