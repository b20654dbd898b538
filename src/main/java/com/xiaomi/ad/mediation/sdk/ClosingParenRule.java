/*
 * Handles ')' during expression parsing and otherwise defers to nextRule. It pops tokens off
 * output until it reaches one of type yp.p or ut.p. The popped tokens become either the arguments
 * of that FunctionToken or a single token from TokenBuilder. The result is pushed back onto
 * output, and the offset just past ')' is returned.
 */
package com.xiaomi.ad.mediation.sdk;

import com.bytedance.adsdk.yp.yp.ut.ut;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class ClosingParenRule extends BaseParseRule {


    @Override
    public int parse(String expressionString, int offset, Deque<Token> output,
                     NextParseRule nextRule) {
        if (')' != charAt(offset, expressionString)) {
            return nextRule.parse(expressionString, offset, output);
        }

        // Adding with addFirst puts the popped tokens back in source order: if output holds [c, b,
        // a, marker] from the front, the stack ends up as [a, b, c].
        Deque<Token> stack = new LinkedList<>();

        // 重里层往外层直到遇到左括号的token
        Token token = null;
        while ((token = output.pollFirst()) != null
                && token.getType() != com.bytedance.adsdk.yp.yp.ut.yp.p
                && token.getType() != ut.p) {
            stack.addFirst(token);
        }

        int start = offset;
        // No marker was found, so output has already been drained when this throws with the text
        // before ')'.
        if (null == token) {
            throw new IllegalArgumentException(expressionString.substring(0, start));
        }

        if (token.getType() == com.bytedance.adsdk.yp.yp.ut.yp.p) {
            FunctionToken functionToken = (FunctionToken) token;
            List<Token> argTokens = new LinkedList<>();
            Deque<Token> part = new LinkedList<>();

            for (Token item : stack) {
                if (item.getType() == ut.b) {
                    argTokens.add(TokenBuilder.build(part, expressionString, start));
                    part.clear();
                } else {
                    part.addLast(item);
                }
            }

            // The last part is added only if it is non-empty, so an empty group gives the function
            // zero arguments.
            if (!part.isEmpty()) {
                argTokens.add(TokenBuilder.build(part, expressionString, start));
            }
            functionToken.setArguments(argTokens.toArray(new Token[argTokens.size()]));
            offset++;
            output.push(functionToken);
        } else {
            output.push(TokenBuilder.build(stack, expressionString, start));
            offset++;
        }
        return offset;
    }
}
