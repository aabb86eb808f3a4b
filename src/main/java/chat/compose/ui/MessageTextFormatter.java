/*
 * Builds MessageTextFormatter instances inside a Compose composition, filling in defaults for
 * arguments whose bit is set in the changed1 mask. The first defaultFormatter overload resolves
 * dark mode, typography and colors, derives three function arguments from those, and constructs a
 * DefaultMessageTextFormatter. The second overload resolves dark mode, typography, shapes, colors
 * and two MessageTheme values, then turns the themes into the three functions. It then delegates
 * to the first overload with a zero mask. Both overloads need a non-null Composer, since each
 * opens a replace group at entry and closes it before returning.
 */
package chat.compose.ui;

import io.getstream.chat.android.compose.ui.theme.MessageTheme;
import io.getstream.chat.android.compose.ui.theme.StreamColors;
import io.getstream.chat.android.compose.ui.theme.StreamShapes;
import io.getstream.chat.android.compose.ui.theme.StreamTypography;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.AnnotatedString;

import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface MessageTextFormatter{
    /**
     * Exposes the single Companion instance, so callers reach the defaultFormatter overloads
     * through MessageTextFormatter.companion.
     */
    public static final Companion companion = Companion.INSTANCE;

    /**
     * DefaultMessageTextFormatter, the type that defaultFormatter returns, implements this.
     */
    AnnotatedString formatMessage(Message message, User currentUser);

    public static final class Companion {

        static final Companion INSTANCE = new Companion();

        private Companion(){

        }

        /**
         * Bits of changed1 select defaults: 2 dark mode, 4 typography, 8 colors, 0x10
         * spanLinkRenderer, 0x20 onLongSpanClick, 0x40 onClick, 0x80 afterContent (null).
         * isPreview has no default and is always used as passed. For example, changed1 = 0x0A
         * takes dark mode from the system and picks the matching default colors, while every other
         * argument is used as given.
         */
        public final MessageTextFormatter defaultFormatter(final boolean isPreview,

                                                           final boolean isDarkMode,
                                                           final StreamTypography textStyle,
                                                           final StreamColors viewState,
                                                           final Function2 spanLinkRenderer,
                                                           final Function1 onLongSpanClick,
                                                           final Function1 onClick,
                                                           final Function3 afterContent,
                                                           final Composer composer,
                                                           final int changed,
                                                           final int changed1) {
            Function1 function1;
            Function1 function11;
            composer.startReplaceGroup(-1914914586);
            // Dark mode is resolved first because the color default and the default functions
            // below all read isDarkMode2, not the raw argument.
            final boolean isDarkMode2 = (changed1 & 2) != 0 ? DarkThemeKt.isSystemInDarkTheme(composer, 0) : isDarkMode;
            final StreamTypography textStyle2 = (changed1 & 4) != 0 ? StreamTypography.defaultTypography(null) : textStyle;
            final StreamColors viewState2;
            // Every composer.startReplaceGroup here is closed by a composer.endReplaceGroup on the same branch, so keep them
            // paired when editing.
            if ((changed1 & 8) != 0) {
                // Each branch uses its own group key, so the dark and light default palettes are
                // tracked as separate groups.
                if (isDarkMode2) {
                    composer.startReplaceGroup(1921653235);
                    final StreamColors j = StreamColors.Companion.defaultDarkColors();
                    composer.endReplaceGroup();
                    viewState2 = j;
                } else {
                    composer.startReplaceGroup(1921655055);
                    final StreamColors d = StreamColors.Companion.defaultColors();
                    composer.endReplaceGroup();
                    viewState2 = d;
                }
            } else {
                viewState2 = viewState;
            }
            final Function2 spanLinkRenderer2;
            if ((changed1 & 0x10) != 0) {
                // (changed >> 3) & 0x3FE moves bits 4 to 12 of changed into bits 1 to 9. The final
                // 8 occupies the position where this method itself takes changed1.
                spanLinkRenderer2 = MessageTextStylesKt.defaultTextStyle(isDarkMode2, textStyle2, viewState2, null, composer, changed >> 3 & 0x3FE, 8);
            } else {
                spanLinkRenderer2 = spanLinkRenderer;
            }
            if ((changed1 & 0x20) != 0) {
                // (changed >> 9) & 0xE moves bits 10 to 12 of changed into bits 1 to 3. Only
                // viewState2 is passed here, not dark mode or typography.
                function1 = MessageTextStylesKt.defaultLinkStyle(viewState2, composer, changed >> 9 & 0xE);
            } else {
                function1 = onLongSpanClick;
            }
            if ((changed1 & 0x40) != 0) {
                function11 = MessageTextStylesKt.defaultMentionColor(isDarkMode2, textStyle2, viewState2, null, composer, changed >> 3 & 0x3FE, 8);
            } else {
                function11 = onClick;
            }
            // Setting bit 0x80 means the constructor below is handed a null afterContent2.
            final Function3 afterContent2 = (changed1 & 0x80) != 0 ? null : afterContent;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1914914586, changed, -1, "io.getstream.chat.android.compose.ui.util.MessageTextFormatter.Companion.defaultFormatter (MessageTextFormatter.kt:75)");
            }
            // Only isPreview, textStyle2 and the four functions reach the constructor. isDarkMode2
            // and viewState2 act only through the functions derived from them.
            final DefaultMessageTextFormatter messageTextFormatter = new DefaultMessageTextFormatter(isPreview, textStyle2, spanLinkRenderer2, function1, function11, afterContent2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            return messageTextFormatter;
        }

        /**
         * Follows the same pattern as the first overload, but takes shapes and two MessageTheme
         * values instead of the three functions. Bits of changed1 shift by one slot: 8 shapes,
         * 0x10 colors, 0x20 linkStyle, 0x40 mentionStyle, 0x80 afterContent. Bits 2 and 4 still
         * select dark mode and typography. For example, changed1 = 0x60 builds linkStyle2 with
         * defaultOwnTheme and mentionStyle2 with defaultOtherTheme, using the caller's shapes and
         * colors.
         */
        public final MessageTextFormatter defaultFormatter(final boolean isPreview,

                                                           final boolean isDarkMode,
                                                           final StreamTypography textStyle,
                                                           final StreamShapes spanStyles,
                                                           final StreamColors viewState,
                                                           final MessageTheme linkStyle,
                                                           final MessageTheme mentionStyle,
                                                           final Function3 afterContent,
                                                           final Composer composer,
                                                           final int changed,
                                                           final int changed1) {
            MessageTheme linkStyle2;
            MessageTheme mentionStyle2;
            composer.startReplaceGroup(-170419172);
            final boolean isDarkMode2 = (changed1 & 2) != 0 ? DarkThemeKt.isSystemInDarkTheme(composer, 0) : isDarkMode;
            final StreamTypography textStyle2 = (changed1 & 4) != 0 ? StreamTypography.defaultTypography(null) : textStyle;
            // spanStyles2 only feeds the two default themes below; it is not forwarded to the
            // first overload.
            final StreamShapes spanStyles2 = (changed1 & 8) != 0 ? StreamShapes.defaultShapes() : spanStyles;
            final StreamColors viewState2;
            if ((changed1 & 0x10) != 0) {
                if (isDarkMode2) {
                    composer.startReplaceGroup(1921714291);
                    final StreamColors j = StreamColors.Companion.defaultDarkColors();
                    composer.endReplaceGroup();
                    viewState2 = j;
                } else {
                    composer.startReplaceGroup(1921716111);
                    final StreamColors d = StreamColors.Companion.defaultColors();
                    composer.endReplaceGroup();
                    viewState2 = d;
                }
            } else {
                viewState2 = viewState;
            }
            if ((changed1 & 0x20) != 0) {
                final MessageTheme.Companion q = MessageTheme.Companion;
                final int changed2 = changed >> 3;
                // The four masks together equal 0x1FFE, so bits 4 to 15 of changed land in bits 1
                // to 12, and 0x6000 always sets bits 13 and 14.
                linkStyle2 = q.defaultOwnTheme(isDarkMode2, textStyle2, spanStyles2, viewState2, composer, 0x6000 | (changed2 & 0xE) | (changed2 & 0x70) | (changed2 & 0x380) | (changed2 & 0x1C00), 0);
            } else {
                linkStyle2 = linkStyle;
            }
            if ((changed1 & 0x40) != 0) {
                final MessageTheme.Companion q2 = MessageTheme.Companion;
                final int changed3 = changed >> 3;
                mentionStyle2 = q2.defaultOtherTheme(isDarkMode2, textStyle2, spanStyles2, viewState2, composer, 0x6000 | (changed3 & 0xE) | (changed3 & 0x70) | (changed3 & 0x380) | (changed3 & 0x1C00), 0);
            } else {
                mentionStyle2 = mentionStyle;
            }
            final Function3 afterContent2 = (changed1 & 0x80) != 0 ? null : afterContent;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-170419172, changed, -1, "io.getstream.chat.android.compose.ui.util.MessageTextFormatter.Companion.defaultFormatter (MessageTextFormatter.kt:122)");
            }
            // Delegates with changed1 = 0, so the first overload applies none of its defaults and
            // uses every value resolved here, including a null afterContent2. (changed >> 15) &
            // 0x7E moves bits 16 to 21 into bits 1 to 6 for the theme-based calls. The outer flags
            // keep bits 1 to 9 and 22 to 27 of changed and move bits 13 to 15 into bits 10 to 12.
            final MessageTextFormatter default1 = this.defaultFormatter(isPreview, isDarkMode2, textStyle2, viewState2, MessageTextStylesKt.defaultTextStyle(linkStyle2, mentionStyle2, composer, (changed >> 15 & 0x7E)), MessageTextStylesKt.defaultLinkStyle(linkStyle2, mentionStyle2), MessageTextStylesKt.defaultMentionColor(linkStyle2, mentionStyle2, composer, (changed >> 15 & 0x7E)), afterContent2, composer, (changed >> 3 & 0x1C00) | (0xE000000 & changed) | (0x1C00000 & changed) | (changed & 0x3FE), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            return default1;
        }
    }
}
