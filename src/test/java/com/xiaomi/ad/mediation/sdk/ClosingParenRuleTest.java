/*
 * Tests the ')' rule by pushing tokens onto output as earlier rules would leave them, then
 * checking the offset it returns and what remains on output.
 */
package com.xiaomi.ad.mediation.sdk;

import static org.junit.Assert.*;

import com.bytedance.adsdk.yp.yp.ut.ut;

import java.util.Deque;
import java.util.LinkedList;

import org.junit.Test;

public class ClosingParenRuleTest {
    private final ClosingParenRule rule = new ClosingParenRule();
    /**
     * Returns minus the offset, so a result of -1 shows that the rule handed offset 1 on.
     */
    private final NextParseRule next = (s, offset, output) -> -offset;
    private final Deque<Token> output = new LinkedList<>();
    private final Token a = () -> Thread.State.NEW;
    private final Token b = () -> Thread.State.NEW;

    @Test
    public void foldsBracketsAndFunctionArguments() {
        // An opener token below a, as '(' would leave it; the rule folds a back over it and
        // returns the offset past ')'.
        output.push(() -> ut.p);
        output.push(a);
        assertEquals(3, rule.parse("(a)", 2, output, next));
        assertSame(a, output.pop());

        FunctionToken f = new FunctionToken("f");
        output.push(f);
        output.push(a);
        output.push(() -> ut.b);
        output.push(b);
        // Here f itself is the opener. The tokens above it are split at the separator and set as
        // its arguments in source order, a then b, and f stays on output.
        assertEquals(6, rule.parse("f(a,b)", 5, output, next));
        assertArrayEquals(new Token[]{a, b}, f.getArguments());
        // With f on top, nothing lies between it and ')', so its arguments become empty.
        assertEquals(3, rule.parse("f()", 2, output, next));
        assertEquals(0, f.getArguments().length);
        assertSame(f, output.pop());
        assertTrue(output.isEmpty());
    }

    @Test
    public void unmatchedParenThrowsAndOtherCharsGoToNextRule() {
        output.push(a);
        // With no opener below a, the rule throws, and its message is the text before the ')'.
        assertEquals("a", assertThrows(IllegalArgumentException.class, () -> rule.parse("a)", 1, output, next)).getMessage());
        assertEquals(-1, rule.parse("a+b", 1, output, next));
    }
}
