#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven resolved (their classes onto the
# class path, their res/ for aapt) and builds R and target/resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/aapt
res=(-S src/main/res)
pkgs=com.common.withdraw:com.garrilix.walk
unpack() { # $1: the AAR, $2: where its classes go
    local d=$T/aars/$(basename "$1" .aar)
    if [ ! -d "$d" ]; then
        unzip -qo "$1" -d "$d"
        # aapt v1 reads neither <id name=.../> nor format= on android: attributes.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} + 2>/dev/null || true
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
        [ -d "$d/res" ] && res+=(-S "$d/res")
        pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    fi
}
main=$(tr ':' '\n' < $T/aars-main.txt)
for a in $main; do unpack "$a" $T/classes; done
for a in $(tr ':' '\n' < $T/aars-test.txt); do
    grep -qxF "$a" <<< "$main" || unpack "$a" $T/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/aapt \
    -F $T/resources.ap_ --extra-packages "$pkgs:com.lxj.xpopup"
