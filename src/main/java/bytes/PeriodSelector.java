/*
 * Builds a new CityLocation from an existing one by choosing between its alternate and default
 * positions according to a long period value; select and reselect apply the same rule through
 * separate private helpers.
 */
package bytes;

public abstract class PeriodSelector {

    public static final CityLocation select(CityLocation cityLocation, long j) {
        return pickImpl(cityLocation, j);
    }

    public static final CityLocation reselect(CityLocation cityLocation, long j) {
        return repickImpl(cityLocation, j);
    }

    // A period of 19500 takes the alternate position, any other the default one
    private static final CityLocation pickImpl(CityLocation cityLocation, long j) {
        Position position = j == 19500L ? cityLocation.alternatePosition() : cityLocation.defaultPosition();
        return new CityLocation(position);
    }

    /**
     * Same test as pickImpl: only exactly 19500 picks the alternate position, so 19499 falls back
     * to the default position.
     */
    private static final CityLocation repickImpl(CityLocation cityLocation, long j) {
        Position position = j == 19500L ? cityLocation.alternatePosition() : cityLocation.defaultPosition();
        return new CityLocation(position);
    }
}
