// Stand-in for the GeckoLib 4 class software.bernie.geckolib.cache.object.GeoBone, not the real one: a named bone with
// rotation, position, scale, pivot, hidden flags and child bones.
package software.bernie.geckolib.cache.object;

import org.joml.Matrix4f;
import org.joml.Vector3d;
import org.joml.Vector4f;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

import java.util.ArrayList;
import java.util.List;

public class GeoBone implements CoreGeoBone {
    private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private final Boolean mirror;
    private final Double inflate;
    private final Boolean dontRender;
    private final Boolean reset;
    private float scaleX = 1;
    private float scaleY = 1;
    private float scaleZ = 1;
    private float positionX;
    private float positionY;
    private float positionZ;
    private float pivotX;
    private float pivotY;
    private float pivotZ;
    private float rotX;
    private float rotY;
    private float rotZ;
    private boolean hidden;
    private boolean childrenHidden;
    private final Matrix4f worldSpaceMatrix = new Matrix4f();
    private final Matrix4f modelSpaceMatrix = new Matrix4f();
    private final Matrix4f localSpaceMatrix = new Matrix4f();

    public GeoBone(GeoBone parent, String name, Boolean mirror, Double inflate, Boolean dontRender, Boolean reset) {
        this.parent = parent;
        this.name = name;
        this.mirror = mirror;
        this.inflate = inflate;
        this.dontRender = dontRender;
        this.reset = reset;
        // This constructor adds the bone to its parent's children, which GeckoLib's constructor
        // leaves to the model builder. Code that also adds the bone through getChildBones() lists
        // it twice.
        if (parent != null) {
            parent.children.add(this);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public GeoBone getParent() {
        return parent;
    }

    @Override
    public float getRotX() {
        return rotX;
    }

    @Override
    public float getRotY() {
        return rotY;
    }

    @Override
    public float getRotZ() {
        return rotZ;
    }

    @Override
    public float getPosX() {
        return positionX;
    }

    @Override
    public float getPosY() {
        return positionY;
    }

    @Override
    public float getPosZ() {
        return positionZ;
    }

    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    @Override
    public float getScaleZ() {
        return scaleZ;
    }

    /**
     * The rotation, position and scale setters here only store the value, unlike GeckoLib, whose
     * setters also mark that transform as changed.
     */
    @Override
    public void setRotX(float value) {
        this.rotX = value;
    }

    @Override
    public void setRotY(float value) {
        this.rotY = value;
    }

    @Override
    public void setRotZ(float value) {
        this.rotZ = value;
    }

    @Override
    public void setPosX(float value) {
        this.positionX = value;
    }

    @Override
    public void setPosY(float value) {
        this.positionY = value;
    }

    @Override
    public void setPosZ(float value) {
        this.positionZ = value;
    }

    @Override
    public void setScaleX(float value) {
        this.scaleX = value;
    }

    @Override
    public void setScaleY(float value) {
        this.scaleY = value;
    }

    @Override
    public void setScaleZ(float value) {
        this.scaleZ = value;
    }

    @Override
    public void setPivotX(float value) {
        this.pivotX = value;
    }

    @Override
    public void setPivotY(float value) {
        this.pivotY = value;
    }

    @Override
    public void setPivotZ(float value) {
        this.pivotZ = value;
    }

    @Override
    public float getPivotX() {
        return pivotX;
    }

    @Override
    public float getPivotY() {
        return pivotY;
    }

    @Override
    public float getPivotZ() {
        return pivotZ;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public boolean isHidingChildren() {
        return childrenHidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        setChildrenHidden(hidden);
    }

    @Override
    public void setChildrenHidden(boolean hideChildren) {
        this.childrenHidden = hideChildren;
    }

    @Override
    public List<GeoBone> getChildBones() {
        return children;
    }

    public Boolean getMirror() {
        return mirror;
    }

    public Double getInflate() {
        return inflate;
    }

    public Boolean shouldNeverRender() {
        return dontRender;
    }

    public Boolean getReset() {
        return reset;
    }

    public Matrix4f getWorldSpaceMatrix() {
        return worldSpaceMatrix;
    }

    public void setWorldSpaceMatrix(Matrix4f matrix) {
        this.worldSpaceMatrix.set(matrix);
    }

    public Matrix4f getModelSpaceMatrix() {
        return modelSpaceMatrix;
    }

    public void setModelSpaceMatrix(Matrix4f matrix) {
        this.modelSpaceMatrix.set(matrix);
    }

    public Matrix4f getLocalSpaceMatrix() {
        return localSpaceMatrix;
    }

    public void setLocalSpaceMatrix(Matrix4f matrix) {
        this.localSpaceMatrix.set(matrix);
    }

    public Vector3d getWorldPosition() {
        Vector4f vec = worldSpaceMatrix.transform(new Vector4f(0, 0, 0, 1));
        return new Vector3d(vec.x(), vec.y(), vec.z());
    }

    public Vector3d getModelPosition() {
        Vector4f vec = modelSpaceMatrix.transform(new Vector4f(0, 0, 0, 1));
        return new Vector3d(-vec.x() * 16f, vec.y() * 16f, vec.z() * 16f);
    }

    public Vector3d getLocalPosition() {
        Vector4f vec = localSpaceMatrix.transform(new Vector4f(0, 0, 0, 1));
        return new Vector3d(vec.x(), vec.y(), vec.z());
    }

    @Override
    public String toString() {
        return "GeoBone{" + name + "}";
    }
}
