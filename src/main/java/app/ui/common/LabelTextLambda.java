/*
 * Stores the twenty-nine arguments of an authentication text-field composable so it can be run
 * later with only a Composer and a change mask. The constructor copies each argument into a public
 * final field without checking it, and invoke passes them in declaration order to
 * AuthenticationTextFieldKt.authenticationTextFieldContent, followed by the composer and the
 * changed value. Field types, not names, show what each slot holds: fontInfo is a
 * VisualTransformation, visualTransformation a Function1, keyboardOptions a TextFilter, spanStyle
 * a FontWeight and shape a KeyboardActions.
 */
package app.ui.common;

import androidx.compose.foundation.text.KeyboardActions;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabelTextLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    /**
     * color, color2 and color3 are raw long values passed straight through. Because all three
     * share a type, their order decides which slot of the callee each one fills.
     */
    public final long color;
    public final long color2;
    public final long color3;
    public final Function2 content;
    public final String label;
    public final boolean singleLine;
    public final VisualTransformation fontInfo;
    public final int maxLines;
    public final int minLines;
    public final Function1 visualTransformation;
    public final Function0 onClick;
    /**
     * startPadding and endPadding are boxed Integers, so unlike the int fields they can hold null,
     * and they are forwarded as they are.
     */
    public final Integer startPadding;
    public final Integer endPadding;
    public final boolean enabled;
    public final int keyboardType;
    public final TextFilter keyboardOptions;
    public final boolean readOnly;
    public final boolean autoCorrect;
    public final boolean expanded;
    public final boolean selectable;
    public final FontWeight spanStyle;
    public final String placeholder;
    public final KeyboardActions shape;
    public final int maxWidth;
    public final int maxHeight;
    public final int tintColor;
    public final int alignment;

    /**
     * Arguments are stored by position. With six booleans and seven ints among them, a swapped
     * argument still compiles but lands in the wrong slot when invoke replays the call.
     */
    public LabelTextLambda(
            String text, Modifier modifier, long color, long color2, long color3,
            Function2 content, String label, boolean singleLine, VisualTransformation fontInfo,
            int maxLines, int minLines, Function1 visualTransformation, Function0 onClick,
            Integer startPadding, Integer endPadding, boolean enabled, int keyboardType,
            TextFilter keyboardOptions, boolean readOnly, boolean autoCorrect, boolean expanded,
            boolean selectable, FontWeight spanStyle, String placeholder, KeyboardActions shape,
            int maxWidth, int maxHeight, int tintColor, int alignment) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.color2 = color2;
        this.color3 = color3;
        this.content = content;
        this.label = label;
        this.singleLine = singleLine;
        this.fontInfo = fontInfo;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.onClick = onClick;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.enabled = enabled;
        this.keyboardType = keyboardType;
        this.keyboardOptions = keyboardOptions;
        this.readOnly = readOnly;
        this.autoCorrect = autoCorrect;
        this.expanded = expanded;
        this.selectable = selectable;
        this.spanStyle = spanStyle;
        this.placeholder = placeholder;
        this.shape = shape;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.tintColor = tintColor;
        this.alignment = alignment;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The casts expect a Composer and an Integer, and other types throw ClassCastException.
        // The callee's return value is returned unchanged.
        return AuthenticationTextFieldKt.authenticationTextFieldContent(
                this.text, this.modifier, this.color, this.color2, this.color3, this.content,
                this.label, this.singleLine, this.fontInfo, this.maxLines, this.minLines,
                this.visualTransformation, this.onClick, this.startPadding, this.endPadding,
                this.enabled, this.keyboardType, this.keyboardOptions, this.readOnly,
                this.autoCorrect, this.expanded, this.selectable, this.spanStyle,
                this.placeholder, this.shape, this.maxWidth, this.maxHeight, this.tintColor,
                this.alignment, (Composer) composer, (Integer) changed);
    }
}
