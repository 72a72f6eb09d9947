// Stand-in under a renamed package: an observable source that pushes its values into the emitter it is
// subscribed with.
package u58cbu5298u8dc6u8cadu6fb4u7d84u79fdu651du717eu8a32.u523bu69d2u5531u9567u8a74.u808cu7ded.u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad;

public abstract class u97b2u5187_2<T> {
    public abstract void 蕩垁简霔帓翃崯簯釔塓鍹(u53a7u5365u5b69<? super T> emitter);
}
