/*
 * Build step for the host, not part of the game. MicroEmulator 2.0.4's
 * Sprite.collidesWithPixelLevel finds a frame's place in its image from `rows` where it must use
 * `cols`, so a pixel-level collision of a one-row sheet showing frame 1 or later throws
 * IllegalArgumentException. This rewrites those reads to `cols`, with the copy of ASM inside the
 * emulator jar, and writes the corrected Sprite.class under OUT_DIR, which goes ahead of the
 * emulator jar on the class path.
 *
 * Usage: java -cp microemulator-2.0.4.jar SpriteFix.java OUT_DIR
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.objectweb.asm.ClassAdapter;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodAdapter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class SpriteFix {
	static final String SPRITE = "javax/microedition/lcdui/game/Sprite";

	public static void main(String[] args) throws Exception {
		ClassReader reader = new ClassReader(SPRITE);
		// Nothing is recomputed; each read keeps its descriptor, so cols must have the same type
		// as rows.
		ClassWriter writer = new ClassWriter(0);
		// A one-element array, because the anonymous adapter can only capture final locals.
		final int[] fixed = {0};
		reader.accept(new ClassAdapter(writer) {
			public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
				MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
				if (!name.equals("collidesWithPixelLevel")) {
					return mv;
				}
				return new MethodAdapter(mv) {
					public void visitFieldInsn(int opcode, String owner, String field, String fieldDesc) {
						if (opcode == Opcodes.GETFIELD && owner.equals(SPRITE) && field.equals("rows")) {
							field = "cols";
							fixed[0]++;
						}
						super.visitFieldInsn(opcode, owner, field, fieldDesc);
					}
				};
			}
		}, 0);
		// Any other count writes nothing, so a jar whose method differs fails loudly.
		if (fixed[0] != 4) {
			throw new IllegalStateException("expected the 4 reads of rows in Sprite.collidesWithPixelLevel, found " + fixed[0]);
		}
		// The slashes in SPRITE become folders, the layout a class path directory needs.
		Path out = Paths.get(args[0], SPRITE + ".class");
		Files.createDirectories(out.getParent());
		Files.write(out, writer.toByteArray());
		System.out.println("Corrected Sprite written to " + out);
	}
}
