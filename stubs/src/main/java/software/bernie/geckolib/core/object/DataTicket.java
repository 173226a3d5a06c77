// Stand-in for the GeckoLib 4 class software.bernie.geckolib.core.object.DataTicket, not the real one: a typed key.
package software.bernie.geckolib.core.object;

public class DataTicket<D> {
    private final String id;
    private final Class<? extends D> objectType;

    public DataTicket(String id, Class<? extends D> objectType) {
        this.id = id;
        this.objectType = objectType;
    }

    public String id() {
        return id;
    }

    public Class<? extends D> objectType() {
        return objectType;
    }

    @Override
    public String toString() {
        return "DataTicket{" + id + "}";
    }
}
