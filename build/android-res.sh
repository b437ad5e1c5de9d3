#!/usr/bin/env bash
# Compiles the app's resources with those of its AAR libraries (Debian's aapt), writes the R classes,
# the resource package Robolectric reads, and puts each AAR's classes on the class path.
# Usage: build/android-res.sh <maven target dir>   (run by the pom in generate-sources)
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
aars=$target/aar
fixed=$target/aar-res
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aars" "$fixed" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

for file in "$target"/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    [ -d "$aars/$name" ] && [ "$aars/$name" -nt "$file" ] && continue
    rm -rf "${aars:?}/$name" && mkdir -p "$aars/$name" && unzip -qo "$file" -d "$aars/$name"
    # androidx.test (monitor, idling resource) comes with Robolectric and belongs on the test class path only.
    out=$target/classes
    [[ $name == androidx.test.* ]] && out=$target/test-classes
    for jar in "$aars/$name"/classes.jar "$aars/$name"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$out" && unzip -qqo "$jar" -x 'META-INF/*' 2>/dev/null || true); fi
    done
done

packages=(app app.res res)
resdirs=()
for dir in "$aars"/*/; do
    name=$(basename "$dir")
    [[ $name == androidx.test.* ]] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        rm -rf "${fixed:?}/$name"
        cp -r "$dir/res" "$fixed/$name"
        # Three textual fixes that Debian's aapt needs on library resources.
        find "$fixed/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$fixed/$name" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        resdirs+=(-S "$fixed/$name")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done

appres=(-S "$root/src/main/res")
[ -d "$root/stubs/libs/res" ] && appres+=(-S "$root/stubs/libs/res")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m -J "$gen" -M "$root/src/main/AndroidManifest.xml" "${appres[@]}" "${resdirs[@]}" "${assets[@]}" \
    --auto-add-overlay --extra-packages "$extra" -I "$framework" -F "$target/resources.ap_"

# Robolectric reads the binary resources from here.
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.star.talashakhar.khalafikhodro
PROPS

python3 "$root/build/flat-res.py" "$gen/com/star/talashakhar/khalafikhodro/R.java" "$gen"
