/*
 * A Model that is also Displayable, exposing its format, a Named label, settings and a Label
 * descriptor.
 */
package bridge;

import format.Format;
import format.Settings;
import label.Label;
import model.Displayable;
import model.Model;

public interface Descriptor extends Model, Displayable {
    Format getFormat();

    Named getLabel();

    Settings getSettings();

    Label getDescriptor();
}
