/*
 * Draws a 34 dp circular avatar chip that shows a name over the default avatar image and calls a
 * click handler when tapped. TopBarAvatar builds a change mask from the caller's flags and skips
 * when nothing changed. Otherwise it remembers a wrapped click handler and gives it to ChipText
 * through a clickable modifier. When the composable ends it registers a restart lambda that goes
 * through recomposeTopBarAvatar and restartTopBarAvatar back into TopBarAvatar with the same name,
 * handler and defaults.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.chat.session.AppResourceIds;

import kotlin.Unit;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.DpKt;

import app.jvmbridge.ComposeBridgesAKt;
import app.jvmbridge.ComposeBridgesUiKt;

import kotlin.jvm.functions.Function0;

public abstract class TopBarAvatarKt {
   /**
    * Target of the restart scope lambda; it forwards unchanged to restartTopBarAvatar.
    */
   public static Unit recomposeTopBarAvatar(String name, Function0 onClick, int changed, int defaults, Composer composer, int recomposeChanged) {
      return restartTopBarAvatar(name, onClick, changed, defaults, composer, recomposeChanged);
   }

   public static final void TopBarAvatar(String name, Function0 onClick, Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.startRestartGroup(-1216614224);
      int dirty;
      // Mask 6 tracks name. A name flagged as default counts as 6; otherwise the composer compares
      // it and sets 4 if it changed or 2 if not. For example, changed = 0 with an unchanged name
      // gives dirty = 2.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = changed | (restartComposer.changed(name) ? 4 : 2);
      } else {
         dirty = changed;
      }

      // Mask 48 does the same for onClick, compared by instance, with 32 for changed and 16 for
      // unchanged. Bit 2 of defaults means no handler was supplied.
      int onClickDefault = defaults & 2;
      Function0 clickAction;
      if (onClickDefault != 0) {
         dirty |= 48;
         clickAction = onClick;
      } else if ((changed & 48) == 0) {
         clickAction = onClick;
         dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
      } else {
         clickAction = onClick;
      }

      // Mask 19 covers bit 0 and the low bit of each argument's pair. A result of 18 means name
      // unchanged (2), onClick unchanged or defaulted (16) and no forced bit. For example, dirty =
      // 18 or 50 may skip, but dirty = 19 cannot.
      if ((dirty & 19) == 18 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         if (onClickDefault != 0) {
            // Without a click handler the avatar gets a remembered no-op.
            restartComposer.startReplaceGroup(577532284);
            Object cachedDefault = restartComposer.rememberedValue();
            // The no-op is created only on first composition, so later passes reuse the same
            // instance and the click wrapper below sees no change.
            if (cachedDefault == Composer.Companion.getEmpty()) {
               cachedDefault = (Function0) () -> noOp();
               restartComposer.updateRememberedValue(cachedDefault);
            }
            clickAction = (Function0) cachedDefault;
            restartComposer.endReplaceGroup();
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1216614224, dirty, -1, "com.quanotra.ui.common.TopBarAvatar (TopBarAvatar.kt:17)");
         }

         Painter icon = PainterResources_androidKt.painterResource(AppResourceIds.defaultAvatar, restartComposer, 0);
         ContentScale contentScale = ContentScale.Companion.getCrop();
         Modifier avatarModifier = ClipKt.clip(ComposeBridgesAKt.size(Modifier.Companion, DpKt.getDp(34)), RoundedCornerShapeKt.getCircleShape());
         restartComposer.startReplaceGroup(577541703);
         // A new wrapper is built only when onClick changed (bits equal 32) or nothing is stored
         // yet. A defaulted handler sets 48, so its wrapper is built once and then kept.
         boolean clickChanged = (dirty & 112) == 32;
         Object cachedClick = restartComposer.rememberedValue();
         if (clickChanged || cachedClick == Composer.Companion.getEmpty()) {
            Function0 capturedClick = clickAction;
            cachedClick = (Function0) () -> invokeClick(capturedClick);
            restartComposer.updateRememberedValue(cachedClick);
         }
         Function0 rememberedClick = (Function0) cachedClick;
         restartComposer.endReplaceGroup();

         // dirty & 14 passes the name's change bits on to ChipText, and the clickable modifier is
         // added after the 34 dp circle clip.
         ComposeBridgesUiKt.ChipText(name, ComposeBridgesAKt.clickable(avatarModifier, true, null, null, rememberedClick), null, null, null, null, icon, null, contentScale, 0.0F, null, 0, restartComposer, (dirty & 14) | 6 << 9 | 6 << 21, 0, 3764);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // A null scope means no restart is registered. Otherwise the lambda reruns the composable
      // with the handler in use, which is the remembered no-op when onClick was defaulted and the
      // body ran.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         Function0 finalClick = clickAction;
         scope.updateScope((scopeComposer, scopeChanged) -> recomposeTopBarAvatar(name, finalClick, changed, defaults, (Composer) scopeComposer, (Integer) scopeChanged));
      }
   }

    private static final Unit noOp() {
        return Unit.INSTANCE;
    }

    private static final Unit invokeClick(Function0 onClick) {
        // The handler's result is ignored, so the wrapper always yields Unit.
        onClick.invoke();
        return Unit.INSTANCE;
    }

    private static final Unit restartTopBarAvatar(String name, Function0 onClick, int changed, int defaults, Composer composer, int recomposeChanged) {
        // changed | 1 sets bit 0 before updateChangedFlags. That bit ends up in dirty, so the
        // (dirty & 19) == 18 test fails and the restarted call renders instead of skipping.
        TopBarAvatar(name, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
