// Stand-in for Forge's RegisterGuiOverlaysEvent, not the real one: collects the overlays in order.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/**
 * Both register methods append in call order, unlike Forge, where registerBelowAll draws the
 * overlay beneath all others.
 */
public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    private final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();

    public void registerAboveAll(String id, IGuiOverlay overlay) { add(id, overlay); }

    public void registerBelowAll(String id, IGuiOverlay overlay) { add(id, overlay); }

    private void add(String id, IGuiOverlay overlay) {
        if (overlays.putIfAbsent(id, overlay) != null) throw new IllegalStateException("Duplicate overlay " + id);
    }

    public Map<String, IGuiOverlay> getOverlays() { return overlays; }
}
